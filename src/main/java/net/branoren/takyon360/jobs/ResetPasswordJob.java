/*
 * POSTs a ResetPasswordSubmission to the resetPassword path, then posts ResetPasswordEvent.Success
 * with the status answer or ResetPasswordEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.ResetPasswordEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.ResetPasswordSubmission;

public class ResetPasswordJob extends ApiJob<GenericResponse> {

    public ResetPasswordJob(ResetPasswordSubmission resetPasswordSubmission) {
        super("resetPassword", resetPasswordSubmission, GenericResponse.class, ResetPasswordEvent.Success::new, ResetPasswordEvent.Fail::new);
    }
}
