/*
 * Robolectric tests of the locator screen, which a signed-in parent opens from the main activity's
 * menu. With an activity registered for the locator package's plain-text intent, the screen
 * reports the locator app as opened and starts it with the login and user data as JSON string
 * extras. With no such activity, the screen shows a download button, and a tap on it starts a view
 * of the app's Play Store page.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.MainActivity;

import org.junit.Test;

public class LocatorFragmentTest extends AppTestBase {

    private MainActivity openLocator() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        // With this on, Robolectric's startActivity throws ActivityNotFoundException for any
        // intent that no registered activity resolves, so whether the locator app is installed
        // depends on what each test registers. It is set before the menu click that opens the
        // screen.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_locator);
        idle();
        return main;
    }

    @Test
    public void installedLocatorAppGetsTheLoginData() throws Exception {
        // The package manager resolves this entry only for an intent that matches all three of the
        // action, package and text/plain type given here.
        ResolveInfo locator = new ResolveInfo();
        locator.activityInfo = new ActivityInfo();
        locator.activityInfo.packageName = "net.branoren.takyon360buzz";
        locator.activityInfo.name = "Locator";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("net.branoren.takyon360buzz")
                .setPackage("net.branoren.takyon360buzz").setType("text/plain"), locator);
        MainActivity main = openLocator();
        assertEquals("LOCATOR APP OPENED", text(main.findViewById(R.id.messageTextView)));
        // The extras are checked as substrings of JSON, so the user id must appear quoted, as the
        // string "1".
        Intent handOver = shadowOf(main).getNextStartedActivity();
        assertTrue(handOver.getStringExtra("LOGIN_DATA").contains("\"userName\":\"parent\""));
        assertTrue(handOver.getStringExtra("USER_DATA").contains("\"userId\":\"1\""));
    }

    @Test
    public void withoutTheLocatorAppTheStorePageIsOffered() throws Exception {
        MainActivity main = openLocator();
        assertEquals("YOU NEED LOCATOR APP FOR THIS", text(main.findViewById(R.id.messageTextView)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonDownload).getVisibility());
        // Nothing here is registered for the Play Store view intent, so with checking still on,
        // the click's startActivity would throw; turning it off lets the intent be recorded and
        // read.
        shadowOf(main.getApplication()).checkActivities(false);
        click(main.findViewById(R.id.ButtonDownload));
        assertEquals("https://play.google.com/store/apps/details?id=net.branoren.takyon360buzz", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
