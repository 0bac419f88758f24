package net.branoren.takyon360.events;

/**
 * Asks the weekly plan screen to show the latest plans again.
 */
public class LatestWeeklyPlanListResponseEvent {
}
