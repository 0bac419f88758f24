/*
 * Pairs a user id with one notification id. It has setters but no getters, so its values leave it
 * only by reflection, such as JSON serialization.
 */
package net.branoren.takyon360.models;

public class NotificationReadSubmission {

    private String userId;
    private String notificationId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
