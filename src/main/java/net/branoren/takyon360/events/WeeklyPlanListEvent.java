/*
 * Outcome of a weekly plan request: Success holds the answer read into a WeeklyPlanListResponse,
 * and Fail holds the error text instead.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.WeeklyPlanListResponse;

public class WeeklyPlanListEvent {

    public static class Success extends ResponseEvent<WeeklyPlanListResponse> {
        public Success(WeeklyPlanListResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
