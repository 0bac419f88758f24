/*
 * One notification with its id, type, message and date, all strings; it has only getters, so
 * reflection fills it.
 */
package net.branoren.takyon360.models;

public class Notification {

    private String notificationId;
    private String type;
    private String message;
    private String date;

    public String getNotificationId() {
        return notificationId;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
