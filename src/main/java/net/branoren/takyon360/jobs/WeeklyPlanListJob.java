/*
 * POSTs the weekly plan submission to the weeklyPlans path, then posts WeeklyPlanListEvent.Success
 * with the answer or WeeklyPlanListEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.WeeklyPlanListEvent;
import net.branoren.takyon360.models.WeeklyPlanListResponse;
import net.branoren.takyon360.models.WeeklyPlanSubmission;

public class WeeklyPlanListJob extends ApiJob<WeeklyPlanListResponse> {

    public WeeklyPlanListJob(WeeklyPlanSubmission weeklyPlanSubmission) {
        super("weeklyPlans", weeklyPlanSubmission, WeeklyPlanListResponse.class, WeeklyPlanListEvent.Success::new, WeeklyPlanListEvent.Fail::new);
    }
}
