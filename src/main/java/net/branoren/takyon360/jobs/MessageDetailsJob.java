/*
 * POSTs the user id and message id to the messageDetails path, then posts
 * GetMessageDetailsEvent.Success with the answer or GetMessageDetailsEvent.Fail with the error
 * text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.GetMessageDetailsEvent;
import net.branoren.takyon360.models.MessageDetailsResponse;
import net.branoren.takyon360.models.MessageDetailsSubmission;

public class MessageDetailsJob extends ApiJob<MessageDetailsResponse> {

    public MessageDetailsJob(MessageDetailsSubmission messageDetailsSubmission) {
        super("messageDetails", messageDetailsSubmission, MessageDetailsResponse.class, GetMessageDetailsEvent.Success::new, GetMessageDetailsEvent.Fail::new);
    }
}
