/*
 * Outcome of the gallery request: Success carries the GalleryResponse read by Gson, including its
 * status, and Fail carries the error text.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.GalleryResponse;

public class GalleryEvent {

    public static class Success extends ResponseEvent<GalleryResponse> {
        public Success(GalleryResponse response) {
            super(response);
        }
    }

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
