/*
 * POSTs the user id to the noticeBoard path, then posts NoticeBoardEvent.Success with the answer
 * or NoticeBoardEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.NoticeBoardEvent;
import net.branoren.takyon360.models.NoticeBoardResponse;
import net.branoren.takyon360.models.UserIdSubmission;

public class NoticeBoardJob extends ApiJob<NoticeBoardResponse> {

    public NoticeBoardJob(UserIdSubmission userIdSubmission) {
        super("noticeBoard", userIdSubmission, NoticeBoardResponse.class, NoticeBoardEvent.Success::new, NoticeBoardEvent.Fail::new);
    }
}
