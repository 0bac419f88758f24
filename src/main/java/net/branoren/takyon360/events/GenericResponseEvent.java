/*
 * Base for success events whose answer is only a status. Subclasses just pass the response up, and
 * subscribers check the status code from getGenericResponse.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.GenericResponse;

/**
 * A server answer that carries only its status.
 */
public class GenericResponseEvent {
    private final GenericResponse genericResponse;

    public GenericResponseEvent(GenericResponse genericResponse) {
        this.genericResponse = genericResponse;
    }

    public GenericResponse getGenericResponse() {
        return genericResponse;
    }
}
