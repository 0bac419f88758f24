/*
 * POSTs the user id submission to the calendarEvents path, then posts CalenderEventsEvent.Success
 * with the answer or CalenderEventsEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.CalenderEventsEvent;
import net.branoren.takyon360.models.CalenderEventResponse;
import net.branoren.takyon360.models.UserIdSubmission;

public class CalenderEventsJob extends ApiJob<CalenderEventResponse> {

    public CalenderEventsJob(UserIdSubmission userIdSubmission) {
        super("calendarEvents", userIdSubmission, CalenderEventResponse.class, CalenderEventsEvent.Success::new, CalenderEventsEvent.Fail::new);
    }
}
