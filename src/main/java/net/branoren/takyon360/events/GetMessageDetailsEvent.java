/*
 * Outcome of the message details request. Success stores the MessageDetailsResponse itself instead
 * of extending ResponseEvent, so it is read through getMessageDetailsResponse. Fail carries
 * ApiJob's error text when the server could not be reached or read.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.MessageDetailsResponse;

public class GetMessageDetailsEvent {

    public static class Success {
        private final MessageDetailsResponse messageDetailsResponse;

        public Success(MessageDetailsResponse messageDetailsResponse) {
            this.messageDetailsResponse = messageDetailsResponse;
        }

        public MessageDetailsResponse getMessageDetailsResponse() {
            return messageDetailsResponse;
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
