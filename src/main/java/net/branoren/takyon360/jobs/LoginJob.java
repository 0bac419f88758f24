/*
 * POSTs the credentials to the login path, then posts LoginEvent.Success with the LoginResponse or
 * LoginEvent.Fail with the error text.
 */
package net.branoren.takyon360.jobs;

import net.branoren.takyon360.events.LoginEvent;
import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.models.LoginSubmission;

public class LoginJob extends ApiJob<LoginResponse> {

    public LoginJob(LoginSubmission loginSubmission) {
        super("login", loginSubmission, LoginResponse.class, LoginEvent.Success::new, LoginEvent.Fail::new);
    }
}
