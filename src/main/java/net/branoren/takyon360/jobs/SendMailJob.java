/*
 * POSTs the mail submission to the sendMail path, then posts SendMailEvent.Success with the status
 * or SendMailEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.SendMailEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.SendMailSubmission;

public class SendMailJob extends ApiJob<GenericResponse> {

    public SendMailJob(SendMailSubmission sendMailSubmission) {
        super("sendMail", sendMailSubmission, GenericResponse.class, SendMailEvent.Success::new, SendMailEvent.Fail::new);
    }
}
