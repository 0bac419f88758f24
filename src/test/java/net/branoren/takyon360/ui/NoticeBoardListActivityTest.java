/*
 * Opens the notice board from the main menu, picks a category in the list dialog, and checks the
 * screen that opens. It covers the title, the item count, the search filter, the title after the
 * static category field is cleared, and the empty state.
 */
package net.branoren.takyon360.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NoticeBoardListActivityTest extends AppTestBase {

    private NoticeBoardListActivity pick(MainActivity main, int category) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_notice_board);
        // The category dialog appears only after the categories load, so the latest dialog is
        // polled until it is an AlertDialog.
        ListView categories = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() : null);
        assertEquals("Circulars", categories.getAdapter().getItem(1));
        // The position and the id are both the category index. No row view is needed for the
        // click.
        categories.performItemClick(null, category, category);
        return next(main);
    }

    @Test
    public void pickedCategoryListsItsItemsWithSearch() throws Exception {
        MainActivity main = signIn("parent", "parent123");
        NoticeBoardListActivity list = pick(main, 0);
        assertEquals("Announcements", list.getSupportActionBar().getTitle());
        RecyclerView items = list.findViewById(R.id.recyclerView);
        assertEquals(2, items.getAdapter().getItemCount());
        search(list, "library");
        assertEquals(1, items.getAdapter().getItemCount());
        // With the static category cleared, a new screen from the same intent still shows the
        // title. The title therefore does not depend only on that field.
        NoticeBoardListActivity.categoriesBeanX = null;
        assertEquals("Announcements", start(NoticeBoardListActivity.class, list.getIntent()).getSupportActionBar().getTitle());
        // The reset makes the poll in pick see the new category dialog rather than the one already
        // shown.
        ShadowDialog.reset();
        assertEquals(View.VISIBLE, pick(main, 1).findViewById(R.id.noData).getVisibility());
    }
}
