/*
 * Outcome events of the inbox request. Success keeps its own field instead of extending
 * ResponseEvent, so subscribers read it through getCommunicateResponse. Fail carries the error
 * text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.CommunicateResponse;

public class CommunicateInboxEvent {

    public static class Success {
        private final CommunicateResponse communicateResponse;

        public Success(CommunicateResponse communicateResponse) {
            this.communicateResponse = communicateResponse;
        }

        public CommunicateResponse getCommunicateResponse() {
            return communicateResponse;
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
