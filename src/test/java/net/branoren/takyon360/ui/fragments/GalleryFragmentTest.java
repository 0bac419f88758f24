/*
 * Opens the gallery from the main menu and checks its list, a reload on pull, and the empty state.
 * openGallery waits until the progress view goes invisible, which marks the end of loading.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.MainActivity;

import org.junit.Test;

public class GalleryFragmentTest extends AppTestBase {

    private MainActivity openGallery(String userName, String password) throws Exception {
        MainActivity main = signIn(userName, password);
        shadowOf(main).clickMenuItem(R.id.action_gallery);
        waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        return main;
    }

    @Test
    public void galleryListsTheImagesAndReloadsOnPull() throws Exception {
        MainActivity main = openGallery("parent", "parent123");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first row shows the title of the first gallery item in the server's answer.
        assertEquals("Science fair", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewTitle)));
        pullToRefresh(main.findViewById(R.id.SwipeRefreshLayout));
        // The progress view shows right after the pull and hides when the reload ends. The count
        // is still two afterwards.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        waitFor(() -> main.findViewById(R.id.progress).getVisibility() == View.INVISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void noItemsShowsNoData() throws Exception {
        // An account without gallery items gets the no-data view.
        assertEquals(View.VISIBLE, openGallery("lina", "lina123").findViewById(R.id.noData).getVisibility());
    }
}
