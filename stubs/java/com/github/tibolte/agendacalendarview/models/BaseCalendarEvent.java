/*
 * Stand-in for the AgendaCalendarView library, which no registry serves (see AgendaCalendarView).
 */
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

public class BaseCalendarEvent implements CalendarEvent {
    private final String title;
    private final String description;
    private final int color;
    private final Calendar startTime;
    private final Calendar endTime;

    /**
     * This stub drops location and allDay, which the library's BaseCalendarEvent keeps and returns
     * through getLocation and isAllDay.
     */
    public BaseCalendarEvent(String title, String description, String location, int color,
                             Calendar startTime, Calendar endTime, boolean allDay) {
        this.title = title;
        this.description = description;
        this.color = color;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }

    @Override
    public Calendar getStartTime() {
        return startTime;
    }

    @Override
    public Calendar getEndTime() {
        return endTime;
    }
}
