/*
 * One calendar event as read by Gson. start_date and end_date stay as the strings the server
 * sends, and no date parsing happens here.
 */
package net.branoren.takyon360.models;

public class EventsBean {

    private String text;
    private String details;
    private String start_date;
    private String end_date;

    public String getText() {
        return text;
    }

    public String getDetails() {
        return details;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
