/*
 * Checks the home screen shown after sign-in: the header for a parent and for staff, the
 * notification list, pull-to-refresh rewriting the stored login response, a tap marking a
 * notification read on the server, and switching to another sibling. The screen draws from the
 * login response kept in shared preferences, so several tests change that stored copy or read it
 * back to see what the screen used.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends AppTestBase {

    private static int rows(MainActivity main) {
        // Counts the rows of the home notification list.
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void parentSeesTheFirstSiblingAndItsNotifications() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        // A parent's header shows the first sibling, that sibling's class, and the parent's name.
        assertEquals("Sami Haddad", text(main.findViewById(R.id.textViewStudentName)));
        assertEquals("Class - Grade 5 - A", text(main.findViewById(R.id.textViewClassAndDetails)));
        assertEquals("Amal Haddad", text(main.findViewById(R.id.textViewParentName)));
        assertEquals(2, rows(main));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void staffSeesNameAndSchoolAndNoDataWithoutNotifications() throws Exception {
        MainActivity main = signIn("teacher", "teacher123");
        assertEquals("Maria Lopez", text(main.findViewById(R.id.textViewStudentName)));
        // For staff, the second line shows the school, the parent line is gone, and an empty
        // notification list shows the no-data view.
        assertEquals("Green Valley School", text(main.findViewById(R.id.textViewClassAndDetails)));
        assertEquals(View.GONE, main.findViewById(R.id.textViewParentName).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void pullToRefreshStoresTheSiblingsNewLoginResponseAndReloads() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        // The stored response is made stale by clearing its notifications and blanking the name.
        // Only a real reload can bring them back.
        LoginResponse stale = PreferencesData.getLoginResponse(main);
        stale.getNotification().clear();
        SharedPreferenceStore.storeValue(main, "loginResponse", stale.toString());
        ((TextView) main.findViewById(R.id.textViewStudentName)).setText("");
        pullToRefresh(main.findViewById(R.id.SwipeRefreshLayout));
        // A loading dialog is open during the refresh, before the answer arrives.
        assertEquals("Loading ...", text(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)));
        waitFor(() -> text(main.findViewById(R.id.textViewStudentName)).equals("Sami Haddad"));
        // The refreshed response is written back to preferences with both notifications.
        assertEquals(2, PreferencesData.getLoginResponse(main).getNotification().size());
        assertEquals(2, rows(main));
    }

    @Test
    public void tappingANotificationMarksItReadOnTheServer() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Tapping the first notification marks it read. The stored copy drops it and keeps the one
        // with id 2, and a fresh sign-in gets only one from the server.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> PreferencesData.getLoginResponse(main).getNotification().size() == 1);
        assertEquals("2", PreferencesData.getLoginResponse(main).getNotification().get(0).getNotificationId());
        assertEquals(1, rows(signIn("parent", "parent123")));
    }

    @Test
    public void parentPicksTheSecondSiblingFromTheArrowAndHomeKeepsHer() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        // The arrow opens a list dialog of siblings. Picking index 1 switches the header to that
        // sibling.
        click(main.findViewById(R.id.topArrowImage));
        ListView siblings = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Lina Haddad", siblings.getAdapter().getItem(1));
        siblings.performItemClick(null, 1, 1);
        waitFor(() -> text(main.findViewById(R.id.textViewStudentName)).equals("Lina Haddad"));
        // Returning home keeps the picked sibling, whose class and single notification are shown.
        shadowOf(main).clickMenuItem(R.id.action_home);
        idle();
        assertEquals("Class - Grade 3 - B", text(main.findViewById(R.id.textViewClassAndDetails)));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Lina has new homework", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewTitle)));
    }
}
