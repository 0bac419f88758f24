/*
 * POSTs the search and page submission to the inbox path, then posts CommunicateInboxEvent.Success
 * with the answer or CommunicateInboxEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.CommunicateInboxEvent;
import net.branoren.takyon360.models.CommunicateResponse;
import net.branoren.takyon360.models.CommunicateSubmission;

public class CommunicateInboxJob extends ApiJob<CommunicateResponse> {

    public CommunicateInboxJob(CommunicateSubmission communicateSubmission) {
        super("inbox", communicateSubmission, CommunicateResponse.class, CommunicateInboxEvent.Success::new, CommunicateInboxEvent.Fail::new);
    }
}
