/*
 * Walks the change-password dialog from the main menu through a mismatch, a wrong current password
 * and a success, then checks that the app signs out and that the new password works. The save
 * helper fills all three fields and clicks save, so each step replaces the previous step's input.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.LoginActivity;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordDialogFragmentTest extends AppTestBase {

    private static void save(View form, String current, String newPassword, String confirm) {
        type(form.findViewById(R.id.EditTextCurrentPassword), current);
        type(form.findViewById(R.id.EditTextNewPassword), newPassword);
        type(form.findViewById(R.id.EditTextConfirmPassword), confirm);
        click(form.findViewById(R.id.SaveButton));
    }

    @Test
    public void changingThePasswordChecksItAndSignsOut() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        shadowOf(main).clickMenuItem(R.id.action_change_password);
        // The fragment is added asynchronously, so its lookup by tag is polled before its view is
        // read.
        View form = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("changePasswordDialogFragment")).getView();
        assertEquals("Update password", text(form.findViewById(R.id.SaveButton)));
        assertEquals("Password now", ((TextInputLayout) form.findViewById(R.id.TextInputLayoutCurrentPassword)).getHint().toString());

        save(form, "parent123", "new1", "new2");
        // The mismatch is caught without a server call. showedToast matches any toast shown so
        // far, not only the latest.
        assertTrue(ShadowToast.showedToast("New password and Confirm password does not match."));
        save(form, "wrong", "new1", "new1");
        // A matching pair with a wrong current password goes to the server, and the dialog shows
        // the server's message.
        waitForAlert("We Are Sorry ...: The current password is wrong.");
        save(form, "parent123", "new1", "new1");
        // The success dialog has an empty text part, so only the title and the colon remain.
        waitForAlert("Success!!!: ");
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Signing out leaves the stored user as an empty string rather than removing it.
        assertEquals("", SharedPreferenceStore.getValue(main, "user", null));
        assertEquals(MainActivity.class, signIn("parent", "new1").getClass());
    }
}
