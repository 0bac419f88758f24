/*
 * Outcome of signing in for one sibling. Success adds the sibling's id, which the job parses to an
 * int, to the LoginResponse, so subscribers know whose answer arrived. Fail holds the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.LoginResponse;

public class SiblingLoginEvent {

    public static class Success extends ResponseEvent<LoginResponse> {
        private final int siblingId;

        public Success(LoginResponse response, int siblingId) {
            super(response);
            this.siblingId = siblingId;
        }

        public int getSiblingId() {
            return siblingId;
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
