/*
 * POSTs a ReadMessageSubmission to the markMessages path, then posts UnreadMessageEvent.Success
 * with the status or UnreadMessageEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.UnreadMessageEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.ReadMessageSubmission;

public class UnreadingJob extends ApiJob<GenericResponse> {

    public UnreadingJob(ReadMessageSubmission readMessageSubmission) {
        super("markMessages", readMessageSubmission, GenericResponse.class, UnreadMessageEvent.Success::new, UnreadMessageEvent.Fail::new);
    }
}
