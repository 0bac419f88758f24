/*
 * Robolectric test of the weekly plan screen, which a signed-in parent opens from the menu. It
 * first expects the three latest plans, then opens the filter dialog and checks its labels, the
 * preselected class and the toast that an empty search raises. It then picks a November date range
 * and expects a single plan, and finally uses the Latest button to bring back all three. The
 * helpers share the activity field main, which the test must set before it calls plans or
 * openFilter.
 */
package net.branoren.takyon360.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WeeklyPlanFragmentTest extends AppTestBase {

    /**
     * Set at the start of the test. plans and openFilter read it and would throw a
     * NullPointerException if it were still null.
     */
    private MainActivity main;

    /**
     * Returns the plan list only once waitFor sees exactly count rows, so the assertions that
     * follow read the refreshed result and not the earlier list.
     */
    private ViewGroup plans(int count) throws Exception {
        ViewGroup plans = main.findViewById(R.id.weeklyPlanList);
        waitFor(() -> plans.getChildCount() == count);
        return plans;
    }

    private View openFilter() {
        click(main.findViewById(R.id.FilterButton));
        // The dialog is held by the child manager of the fragment in R.id.container. A lookup by
        // tag on the activity's own manager does not search child managers.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager()
                .findFragmentByTag("weeklyPlanFilterDialogFragment").getView();
    }

    /**
     * Picks that day of November 2026 in the date field's picker.
     */
    private static void pick(View filter, int field, int day) {
        click(filter.findViewById(field));
        // The click above has just shown this picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0, so 10 is November, and updateDate(2026, 10, 29)
        // means 29/11/2026. The positive button then applies the date as a user's OK would.
        picker.updateDate(2026, 10, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void latestPlansAndTheFilterDialogsSearch() throws Exception {
        main = signIn("parent", "parent123");
        shadowOf(main).clickMenuItem(R.id.action_weekly_plan);
        idle();
        assertTrue(text(plans(3).getChildAt(0).findViewById(R.id.textViewTitle)).startsWith("07/12/2026  Grade 5 - A - Mathematics"));

        View filter = openFilter();
        assertEquals("Find weekly plans", ((Toolbar) filter.findViewById(R.id.toolBar)).getTitle());
        assertEquals("Latest plans", text(filter.findViewById(R.id.LatestButton)));
        assertEquals("From date", ((TextInputLayout) filter.findViewById(R.id.TextInputLayoutFromDate)).getHint().toString());
        assertEquals("Grade 5 - A", text(filter.findViewById(R.id.EditTextSelectClass)));
        click(filter.findViewById(R.id.SearchButton));
        // Both date fields are still empty here, so the search is refused with a toast.
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());

        pick(filter, R.id.EditTextFromDate, 29);
        assertEquals("29/11/2026", text(filter.findViewById(R.id.EditTextFromDate)));
        // Choosing only the from date also fills the to date, four days later here: 29 November
        // plus 4 days gives 03/12/2026.
        assertEquals("03/12/2026", text(filter.findViewById(R.id.EditTextToDate)));
        pick(filter, R.id.EditTextToDate, 30);
        assertEquals("30/11/2026", text(filter.findViewById(R.id.EditTextToDate)));
        click(filter.findViewById(R.id.SearchButton));
        // The range 29/11 to 30/11 for the preselected class Grade 5 - A yields one plan, and its
        // detail reads Decimals.
        assertEquals("Decimals", text(plans(1).getChildAt(0).findViewById(R.id.textViewDetail)));

        click(openFilter().findViewById(R.id.LatestButton));
        plans(3);
    }
}
