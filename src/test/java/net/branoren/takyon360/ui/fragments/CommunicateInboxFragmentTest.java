/*
 * Opens the communicate section from the main menu and checks its inbox tab. It covers the labels
 * taken from the server, the compose button, paging on scroll, pull-to-refresh, search, opening a
 * message, and the spinners after a failed or offline refresh. openInbox waits until the first tab
 * reads "Received" before any test looks at rows.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.ComposeNewMailActivity;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.ui.MessageDetailsActivity;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.Test;

public class CommunicateInboxFragmentTest extends AppTestBase {

    private MainActivity main;

    private int rows() {
        // Counts the adapter items, which the paging, refresh and search steps change.
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private void openInbox(String userName, String password) throws Exception {
        main = signIn(userName, password);
        shadowOf(main).clickMenuItem(R.id.action_communicate);
        waitFor(() -> "Received".equals(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).getText()));
    }

    @Test
    public void tabIsTitledFromTheServerAndTheButtonComposesANewMail() throws Exception {
        openInbox("parent", "parent123");
        // Opening the inbox also stores the label that the compose screen later shows as its To
        // hint.
        assertEquals("Send to", SharedPreferenceStore.getValue(main, "MAIL_To_label", ""));
        click(main.findViewById(R.id.fab));
        Intent compose = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposeNewMailActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("New mail", compose.getStringExtra("TITLE"));
    }

    @Test
    public void inboxPagesRefreshesFiltersAndOpensAMessage() throws Exception {
        openInbox("parent", "parent123");
        // The first page gives five rows. Scrolling past the end appends two more from page 2 (5 +
        // 2 = 7), and a refresh drops back to the first five.
        waitFor(() -> rows() == 5);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.scrollBy(0, 2000);
        waitFor(() -> rows() == 7);
        pullToRefresh(main.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> rows() == 5);

        search(main, "swimming");
        // The search narrows the loaded rows to the one message that matches.
        assertEquals(1, rows());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row sends its message id as a string, along with MESSAGE_BOX 1.
        assertEquals("4", details.getStringExtra("MESSAGE_ID"));
        assertEquals(1, details.getIntExtra("MESSAGE_BOX", 0));
    }

    @Test
    public void failedOrOfflineRefreshStopsTheSpinners() throws Exception {
        openInbox("parent", "parent123");
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        // Pointing the base URL at a missing path makes the refresh request fail while the network
        // stays up.
        SharedPreferenceStore.storeValue(main, "BASE_URL", server.apiUrl() + "none/");
        // The spinner is set by hand, so the test can see the failure path turn it off.
        refresh.setRefreshing(true);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing() && main.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresh.setRefreshing(true);
        pullToRefresh(refresh);
        // With no network the refresh stops at once, so the check needs no wait.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void emptyInboxShowsNoData() throws Exception {
        openInbox("lina", "lina123");
        // An account with no messages gets the no-data view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
    }
}
