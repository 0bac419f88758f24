/*
 * Carries the calendar request's outcome to subscribers: Success holds the CalenderEventResponse
 * read by Gson, and Fail holds ApiJob's error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.CalenderEventResponse;

public class CalenderEventsEvent {

    public static class Success extends ResponseEvent<CalenderEventResponse> {
        public Success(CalenderEventResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
