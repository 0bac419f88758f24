/*
 * Opens the calendar from the main menu and checks the agenda list and the empty state. The helper
 * waits for the action bar title, which is set once the calendar is showing.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.MainActivity;

import org.junit.Test;

public class CalendarFragmentTest extends AppTestBase {

    private MainActivity openCalendar(String userName, String password) throws Exception {
        MainActivity main = signIn(userName, password);
        shadowOf(main).clickMenuItem(R.id.action_calendar);
        waitFor(() -> "School calendar".equals(main.getSupportActionBar().getTitle()));
        return main;
    }

    @Test
    public void eventsAreListedInOrderAndATapShowsTheirDetails() throws Exception {
        // The agenda's first child holds the rows. Events sit at children 1 and 3, each as the
        // start time and then the name, in start order.
        ViewGroup agenda = (ViewGroup) ((ViewGroup) openCalendar("parent", "parent123").findViewById(R.id.agenda_calendar_view)).getChildAt(0);
        assertEquals("09:00  Sports day", text(agenda.getChildAt(1)));
        assertEquals("16:00  Parents meeting", text(agenda.getChildAt(3)));
        click(agenda.getChildAt(3));
        // Tapping an event opens a dialog with its name, start, end and note. The helper joins the
        // dialog's title and text with a colon.
        waitForAlert("Event details: Event : Parents meeting\nStarts : 2026-12-18 16:00:00\nEnds : 2026-12-18 17:00:00\nNote : Room 12");
    }

    @Test
    public void noEventsShowsNoData() throws Exception {
        // This account has no events, so the no-data view is shown.
        assertEquals(View.VISIBLE, openCalendar("lina", "lina123").findViewById(R.id.no_data).getVisibility());
    }
}
