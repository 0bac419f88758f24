/*
 * POSTs a ResetPasswordSubmission to the forgotPassword path, then posts
 * ForgotPasswordEvent.Success with the status answer or ForgotPasswordEvent.Fail with the error
 * text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.ForgotPasswordEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.ResetPasswordSubmission;

public class ForgotPasswordJob extends ApiJob<GenericResponse> {

    public ForgotPasswordJob(ResetPasswordSubmission resetPasswordSubmission) {
        super("forgotPassword", resetPasswordSubmission, GenericResponse.class, ForgotPasswordEvent.Success::new, ForgotPasswordEvent.Fail::new);
    }
}
