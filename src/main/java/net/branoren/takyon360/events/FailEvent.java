package net.branoren.takyon360.events;

/**
 * A job that could not reach the server or read its answer; ex is the error text.
 */
public class FailEvent {
    private final String ex;

    public FailEvent(String ex) {
        this.ex = ex;
    }

    public String getEx() {
        return ex;
    }
}
