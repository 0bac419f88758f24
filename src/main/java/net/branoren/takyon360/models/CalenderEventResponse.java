/*
 * The calendar answer: the status from GenericResponse, label texts for the screen supplied by the
 * server, and the list of events. Gson fills the fields by name, so any key missing from the JSON
 * leaves its field null. This includes events, for which no empty list is made.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class CalenderEventResponse extends GenericResponse {

    private String viewEvents;
    private String nameLabel;
    private String startDateLabel;
    private String endDateLabel;
    private String noteLabel;
    private String calendarLabel;
    private ArrayList<EventsBean> events;

    public String getViewEvents() {
        return viewEvents;
    }

    public String getNameLabel() {
        return nameLabel;
    }

    public String getStartDateLabel() {
        return startDateLabel;
    }

    public String getEndDateLabel() {
        return endDateLabel;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public String getCalendarLabel() {
        return calendarLabel;
    }

    public ArrayList<EventsBean> getEvents() {
        return events;
    }
}
