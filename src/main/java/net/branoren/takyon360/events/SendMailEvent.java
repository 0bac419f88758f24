/*
 * Outcome of sending a mail: Success wraps the status-only answer, where status 1 means success,
 * and Fail carries the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.GenericResponse;

public class SendMailEvent {

    public static class Success extends GenericResponseEvent {
        public Success(GenericResponse genericResponse) {
            super(genericResponse);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
