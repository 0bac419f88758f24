/*
 * Reuses the login path with the stored credentials plus a sibling id, and tags the answer with
 * that id.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.events.SiblingLoginEvent;
import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.models.LoginSubmission;
import net.branoren.takyon360.utils.PreferencesData;

/**
 * Signs the stored user in again for one sibling, which brings that sibling's notifications.
 */
public class SiblingLoginJob extends ApiJob<LoginResponse> {

    public SiblingLoginJob(String siblingId) {
        // Integer.parseInt runs inside onRun after the answer has been read, so a non-numeric id
        // such as "a1" throws there and is posted as SiblingLoginEvent.Fail.
        super("login", siblingSubmission(siblingId), LoginResponse.class,
                response -> new SiblingLoginEvent.Success(response, Integer.parseInt(siblingId)), SiblingLoginEvent.Fail::new);
    }

    /**
     * Static, because it has to build the submission before super runs; it reads the stored user
     * on the caller's thread when the job is created.
     */
    private static LoginSubmission siblingSubmission(String siblingId) {
        LoginSubmission loginSubmission = PreferencesData.getUser(MyApplication.getInstance());
        loginSubmission.setSiblingId(siblingId);
        return loginSubmission;
    }
}
