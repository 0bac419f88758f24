/*
 * Stand-in for the AgendaCalendarView library, which no registry serves (see AgendaCalendarView).
 * The app names this type only in CalendarPickerController.onDaySelected, which this stand-in
 * never calls, so it holds nothing.
 */
package com.github.tibolte.agendacalendarview.models;

public class DayItem {
}
