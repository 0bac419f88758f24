/*
 * Outcome of the notice board request: Success carries the NoticeBoardResponse read by Gson,
 * available through getResponse, and Fail carries the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.NoticeBoardResponse;

public class NoticeBoardEvent {

    public static class Success extends ResponseEvent<NoticeBoardResponse> {
        public Success(NoticeBoardResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
