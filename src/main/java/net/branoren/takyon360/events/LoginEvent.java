/*
 * Outcome of the login request: Success carries the LoginResponse read by Gson, available through
 * getResponse, and Fail carries the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.LoginResponse;

public class LoginEvent {

    public static class Success extends ResponseEvent<LoginResponse> {
        public Success(LoginResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
