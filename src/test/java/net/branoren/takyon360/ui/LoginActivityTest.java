/*
 * Exercises the sign-in screen: the launcher entry, a successful sign-in and what it stores, three
 * kinds of refusal, and the forgot-password flow through its OTP confirmation. Refusals are
 * checked through the latest toast. Success is checked through the activity the screen starts
 * next.
 */
package net.branoren.takyon360.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.fragments.ForgotPasswordDialogFragment;
import net.branoren.takyon360.utils.PreferencesData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void launcherShowsTheSignInForm() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the app's manifest, so the test fails if another
        // activity becomes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertNotNull(login.findViewById(R.id.EditTextUsername));
        assertNotNull(login.findViewById(R.id.EditTextPassword));
    }

    @Test
    public void signingInStoresTheUserAndOpensHome() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        // The user id comes from the server's answer. The stored user JSON is compared as a whole
        // string, so its key order matters.
        assertEquals("1", PreferencesData.getUserId(main));
        assertEquals("{\"userName\":\"parent\",\"password\":\"parent123\"}", PreferencesData.getUser(main).toString());
        assertEquals("Sami Haddad", text(main.findViewById(R.id.textViewStudentName)));
    }

    @Test
    public void wrongPasswordEmptyFieldAndNoNetworkAreRefused() throws Exception {
        // A wrong password needs a server round trip, so the toast is awaited. The missing next
        // activity shows that the screen stayed open.
        LoginActivity login = login("parent", "wrong");
        waitForToast("Invalid username or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty password gives its toast right after the click, so no wait is needed.
        login("parent", "");
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        // Clearing the active network makes the connectivity check fail. It comes last because the
        // earlier cases would otherwise get the offline toast instead.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login("parent", "parent123");
        assertEquals("Sorry no internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsThePasswordWithTheMailedOtp() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.TextViewForgotPassword));
        ForgotPasswordDialogFragment forgot = (ForgotPasswordDialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgotPasswordDialogFragment");
        View form = forgot.getView();
        click(form.findViewById(R.id.ForgotPasswordButton));
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        type(form.findViewById(R.id.EditTextUsername), "parent");
        type(form.findViewById(R.id.EditTextNewEmail), "student@greenvalley.test");
        click(form.findViewById(R.id.ForgotPasswordButton));
        // When the email does not match the user name, the dialog title and text show the server's
        // refusal.
        waitForAlert("We Are Sorry ...: No user has that username and email.");
        type(form.findViewById(R.id.EditTextNewEmail), "PARENT@greenvalley.test");
        click(form.findViewById(R.id.ForgotPasswordButton));
        waitForAlert("Success!!!: A mail will be send with a OTP for resetting the password.");
        // Confirming the success dialog opens the confirmation as a child fragment of the
        // forgot-password fragment, which is why it is looked up through the child manager.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        View confirm = forgot.getChildFragmentManager().findFragmentByTag("forgotPasswordConfirmationDialogFragment").getView();
        // The server keeps the last OTP it sent, so the test reads it from there instead of from a
        // mailbox.
        type(confirm.findViewById(R.id.EditTextOtp), server.lastOtp);
        type(confirm.findViewById(R.id.EditTextNewPassword), "fresh456");
        click(confirm.findViewById(R.id.ConfirmButton));
        // The dialog removes itself once the reset succeeds. Signing in with the new password then
        // shows that the server changed it.
        waitFor(() -> !forgot.isAdded());
        assertEquals(MainActivity.class, signIn("parent", "fresh456").getClass());
    }
}
