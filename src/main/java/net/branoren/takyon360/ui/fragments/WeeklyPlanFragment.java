/*
 * Fetches weekly plans through a background job and draws each one as a row in a plain
 * LinearLayout. A successful answer is kept in weeklyPlanListResponse, and its filter labels are
 * written to shared preferences. The filter button is then shown with the answer's title. The
 * button passes the kept classes, subjects and labels to WeeklyPlanFilterDialogFragment as a child
 * dialog. A LatestWeeklyPlanListResponseEvent posted on EventBus reloads the latest plans.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.LatestWeeklyPlanListResponseEvent;
import net.branoren.takyon360.events.WeeklyPlanListEvent;
import net.branoren.takyon360.jobs.WeeklyPlanListJob;
import net.branoren.takyon360.models.WeeklyPlanBean;
import net.branoren.takyon360.models.WeeklyPlanListResponse;
import net.branoren.takyon360.models.WeeklyPlanSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * Lists the latest weekly plans, or those found by the filter dialog that its button opens.
 */
public class WeeklyPlanFragment extends Fragment {

    /**
     * Rows are added to this LinearLayout by hand, so every plan in the answer is inflated at
     * once.
     */
    LinearLayout weeklyPlanList;
    LinearLayout noData;
    ProgressBar progress;
    Button FilterButton;

    /**
     * The last answer, whose classes, subjects and labels the filter dialog shows.
     */
    private WeeklyPlanListResponse weeklyPlanListResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_plan, container, false);
        weeklyPlanList = (LinearLayout) view.findViewById(R.id.weeklyPlanList);
        noData = (LinearLayout) view.findViewById(R.id.noData);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        FilterButton = (Button) view.findViewById(R.id.FilterButton);
        FilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtering();
            }
        });
        loadingLatest();
        return view;
    }

    private void loadingLatest() {
        if (ReusableClass.isNetworkAvailable(getContext())) {
            progress.setVisibility(View.VISIBLE);
            WeeklyPlanSubmission weeklyPlanSubmission = new WeeklyPlanSubmission();
            weeklyPlanSubmission.setType("");
            weeklyPlanSubmission.setIsLatest(1);
            weeklyPlanSubmission.setUserId(PreferencesData.getUserId(getContext()));
            MyApplication.addJobInBackground(new WeeklyPlanListJob(weeklyPlanSubmission));
        } else {
            TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Reads weeklyPlanListResponse, which only a successful answer sets; the filter button is made
     * visible only in that same handler.
     */
    public void filtering() {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        // The lists travel as JSON text under CLASSES and SUBJECTS, so whatever reads these
        // arguments has to parse them back from JSON.
        bundle.putString("CLASSES", gson.toJson(weeklyPlanListResponse.getClasses()));
        bundle.putString("SUBJECTS", gson.toJson(weeklyPlanListResponse.getSubjects()));
        bundle.putString("TITLE", weeklyPlanListResponse.getTitle());
        bundle.putString("LATEST_VIEW_BUTTON_LEVEL", weeklyPlanListResponse.getLatestViewButtonLevel());
        WeeklyPlanFilterDialogFragment weeklyPlanFilterDialogFragment = new WeeklyPlanFilterDialogFragment();
        weeklyPlanFilterDialogFragment.setArguments(bundle);
        // The child fragment manager makes this fragment the parent of the dialog.
        weeklyPlanFilterDialogFragment.show(getChildFragmentManager(), "weeklyPlanFilterDialogFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so answers and reload events posted while the
        // fragment is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the plans and keeps the filter dialog's labels under the keys it reads.
     */
    public void onEventMainThread(WeeklyPlanListEvent.Success event) {
        progress.setVisibility(View.INVISIBLE);
        WeeklyPlanListResponse response = event.getResponse();
        // On an error status, the old rows, the kept response and the stored labels all stay as
        // they were.
        if (response.getStatusCode() != 1) {
            TastyToast.makeText(getContext(), response.getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            return;
        }
        weeklyPlanListResponse = response;
        // The four labels are written before the button appears, so they are in place the first
        // time the dialog can be opened.
        SharedPreferenceStore.storeValue(getContext(), "START_DATE_LABEL", response.getStartDateLabel());
        SharedPreferenceStore.storeValue(getContext(), "END_DATE_LABEL", response.getEndDateLabel());
        SharedPreferenceStore.storeValue(getContext(), "SELECT_CLASS_LABEL", response.getSelectClassLabel());
        SharedPreferenceStore.storeValue(getContext(), "SELECT_SUBJECT_LABEL", response.getSelectSubjectLabel());
        FilterButton.setText(response.getTitle());
        FilterButton.setVisibility(View.VISIBLE);

        // Old rows are removed first; otherwise a reload would add the new plans below the
        // previous ones.
        weeklyPlanList.removeAllViews();
        for (WeeklyPlanBean plan : response.getWeeklyPlans()) {
            View row = getLayoutInflater().inflate(R.layout.list_item, weeklyPlanList, false);
            // The shared row layout has an image view that plans do not use, so it is hidden.
            row.findViewById(R.id.imageViewItem).setVisibility(View.GONE);
            ((TextView) row.findViewById(R.id.textViewTitle)).setText(plan.getDate() + "  " + plan.getDivision() + " - " + plan.getSubject());
            ((TextView) row.findViewById(R.id.textViewDetail)).setText(plan.getPlan());
            weeklyPlanList.addView(row);
        }
        // For example, an answer with no plans clears the rows and shows the empty view, while
        // three plans give three rows and hide it.
        noData.setVisibility(response.getWeeklyPlans().isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    public void onEventMainThread(WeeklyPlanListEvent.Fail event) {
        progress.setVisibility(View.INVISIBLE);
        // Only the progress bar is reset; the rows and the filter button keep the last successful
        // answer.
        TastyToast.makeText(getContext(), "Seems server is busy try after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
    }

    public void onEventMainThread(LatestWeeklyPlanListResponseEvent event) {
        // A reload event always asks for the latest plans again, whatever filter was shown before.
        loadingLatest();
    }
}
