/*
 * Stand-in for the AgendaCalendarView library, which no registry serves (see AgendaCalendarView).
 */
package com.github.tibolte.agendacalendarview.models;

import java.util.Calendar;

public interface CalendarEvent {
    String getTitle();

    Calendar getStartTime();

    Calendar getEndTime();
}
