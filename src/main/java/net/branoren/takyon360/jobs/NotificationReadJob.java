/*
 * Runs the readNotification request through ApiJob. It passes a lambda instead of a constructor
 * reference, so the caller's position travels into the success event.
 */
package net.branoren.takyon360.jobs;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.events.NotificationReadEvent;
import net.branoren.takyon360.models.GenericResponse;
import net.branoren.takyon360.models.NotificationReadSubmission;

/**
 * Marks one notification read; the result is posted sticky with the notification's list position.
 */
public class NotificationReadJob extends ApiJob<GenericResponse> {

    public NotificationReadJob(NotificationReadSubmission notificationReadSubmission, int position) {
        super("readNotification", notificationReadSubmission, GenericResponse.class,
                response -> new NotificationReadEvent.Success(response, position), NotificationReadEvent.Fail::new);
    }

    @Override
    protected void deliver(Object event) {
        // Sticky posting keeps the latest event of each type in EventBus, so a subscriber that
        // registers after delivery still receives it. Success and Fail both pass through here.
        EventBus.getDefault().postSticky(event);
    }
}
