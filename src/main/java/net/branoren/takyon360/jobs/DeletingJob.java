/*
 * POSTs the message ids to delete to the deleteMessages path, then posts DeletingEvent.Success
 * with the status or DeletingEvent.Fail with the error.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.DeletingEvent;
import net.branoren.takyon360.models.DeleteMessageSubmission;
import net.branoren.takyon360.models.GenericResponse;

public class DeletingJob extends ApiJob<GenericResponse> {

    public DeletingJob(DeleteMessageSubmission deleteMessageSubmission) {
        super("deleteMessages", deleteMessageSubmission, GenericResponse.class, DeletingEvent.Success::new, DeletingEvent.Fail::new);
    }
}
