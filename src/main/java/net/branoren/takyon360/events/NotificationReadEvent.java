/*
 * Outcome of marking one notification read. Success pairs the status-only answer with the list
 * position that was handed to the job, so the receiver knows which row the answer belongs to. Both
 * Success and Fail reach subscribers as sticky events.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.GenericResponse;

public class NotificationReadEvent {

    public static class Success {
        private final GenericResponse genericResponse;
        private final int position;

        public Success(GenericResponse genericResponse, int position) {
            this.genericResponse = genericResponse;
            this.position = position;
        }

        public GenericResponse genericResponse() {
            return genericResponse;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
