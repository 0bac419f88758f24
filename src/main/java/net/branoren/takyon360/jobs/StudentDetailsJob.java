/*
 * POSTs the user id to the studentDetails path, then posts StudentDetailsEvent.Success with the
 * answer or StudentDetailsEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.StudentDetailsEvent;
import net.branoren.takyon360.models.StudentDetailsResponse;
import net.branoren.takyon360.models.UserIdSubmission;

public class StudentDetailsJob extends ApiJob<StudentDetailsResponse> {

    public StudentDetailsJob(UserIdSubmission userIdSubmission) {
        super("studentDetails", userIdSubmission, StudentDetailsResponse.class, StudentDetailsEvent.Success::new, StudentDetailsEvent.Fail::new);
    }
}
