package net.branoren.takyon360.models;

/**
 * The status every server answer carries: 1 for success, else a message to show.
 */
public class GenericResponse {

    private int statusCode;
    private String statusMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
