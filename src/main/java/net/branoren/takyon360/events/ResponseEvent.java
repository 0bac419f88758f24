package net.branoren.takyon360.events;

/**
 * A server answer read into its model.
 */
public class ResponseEvent<T> {
    private final T response;

    public ResponseEvent(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
