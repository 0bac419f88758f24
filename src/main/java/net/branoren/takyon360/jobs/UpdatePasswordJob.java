/*
 * POSTs the password submission to the updatePassword path. Success arrives as
 * UpdatePasswordEvent.Success, while a failed request is posted as EditAccountEvent.Fail, so a
 * listener needs to subscribe to both.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.EditAccountEvent;
import net.branoren.takyon360.events.UpdatePasswordEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.UpdatePasswordSubmission;

public class UpdatePasswordJob extends ApiJob<GenericResponse> {

    public UpdatePasswordJob(UpdatePasswordSubmission updatePasswordSubmission) {
        super("updatePassword", updatePasswordSubmission, GenericResponse.class, UpdatePasswordEvent.Success::new, EditAccountEvent.Fail::new);
    }
}
