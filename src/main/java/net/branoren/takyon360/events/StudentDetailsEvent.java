/*
 * Outcome of the student details request: Success carries the StudentDetailsResponse read by Gson,
 * available through getResponse, and Fail carries the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.StudentDetailsResponse;

public class StudentDetailsEvent {

    public static class Success extends ResponseEvent<StudentDetailsResponse> {
        public Success(StudentDetailsResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
