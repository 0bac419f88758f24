/*
 * POSTs the user id to the gallery path, then posts GalleryEvent.Success with the answer or
 * GalleryEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.GalleryEvent;
import net.branoren.takyon360.models.GalleryResponse;
import net.branoren.takyon360.models.UserIdSubmission;

public class GalleryJob extends ApiJob<GalleryResponse> {

    public GalleryJob(UserIdSubmission userIdSubmission) {
        super("gallery", userIdSubmission, GalleryResponse.class, GalleryEvent.Success::new, GalleryEvent.Fail::new);
    }
}
