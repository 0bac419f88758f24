/*
 * Shows a dialog that filters weekly plans by class, subject and a date range. onCreateView parses
 * the class and subject lists from the fragment arguments into two pop-up menus, and their
 * listeners put each chosen name in a field and its id in that field's tag. searching later reads
 * the ids back from the tags. Click handling comes from the binding class, so the menus must
 * already exist in onCreateView before any handler runs. Search queues a background
 * WeeklyPlanListJob with the filter, while the Latest button only posts an event on the default
 * EventBus.
 */
package net.branoren.takyon360.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.LatestWeeklyPlanListResponseEvent;
import net.branoren.takyon360.jobs.WeeklyPlanListJob;
import net.branoren.takyon360.models.ClassesListResponse;
import net.branoren.takyon360.models.DivisionsBean;
import net.branoren.takyon360.models.SubjectListResponse;
import net.branoren.takyon360.models.Subjectlist;
import net.branoren.takyon360.models.WeeklyPlanSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * Expects the arguments CLASSES and SUBJECTS to hold JSON lists, and TITLE and
 * LATEST_VIEW_BUTTON_LEVEL to hold display text.
 */
public class WeeklyPlanFilterDialogFragment extends DialogFragment {

    // Views and click handlers are wired up by WeeklyPlanFilterDialogFragment_ViewBinding
    EditText EditTextSelectClass;
    EditText EditTextFromDate;
    EditText EditTextToDate;
    Button SearchButton;
    Button LatestButton;
    EditText EditTextSubject;
    Toolbar toolBar;
    TextInputLayout TextInputLayoutClass;
    TextInputLayout TextInputLayoutSubject;
    TextInputLayout TextInputLayoutFromDate;
    TextInputLayout TextInputLayoutToDate;
    PopupMenu menuClass;
    PopupMenu menuSubject;
    /**
     * Maps each division's display name to its id. If two divisions share a name, the menu shows
     * both but the map keeps only the id put last.
     */
    private HashMap<String, String> divisionHashMap;
    /**
     * Same name-to-id mapping for subjects, with the same last-id-wins rule for duplicate names.
     */
    private HashMap<String, String> subjectHashMap;
    /**
     * Filled by the binding from the colorPrimary resource.
     */
    int colorPrimary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.filter_weekly_plan_dialog_fragment, container, false);
        // Every view field is null until this call, so it must come before any of the setup below.
        ButterKnife.bind(this, view);


        // These strings are parsed with Gson in the populate methods, so they must be the JSON of
        // the matching response classes.
        String classes = getArguments().getString("CLASSES", "");
        String subject = getArguments().getString("SUBJECTS", "");

        toolBar.setTitle(getArguments().getString("TITLE", ""));
        LatestButton.setText(getArguments().getString("LATEST_VIEW_BUTTON_LEVEL", ""));
        // Hint texts come from stored labels and fall back to an empty hint when a key has not
        // been stored.
        TextInputLayoutFromDate.setHint(SharedPreferenceStore.getValue(getContext(), "START_DATE_LABEL", ""));
        TextInputLayoutToDate.setHint(SharedPreferenceStore.getValue(getContext(), "END_DATE_LABEL", ""));
        TextInputLayoutClass.setHint(SharedPreferenceStore.getValue(getContext(), "SELECT_CLASS_LABEL", ""));
        TextInputLayoutSubject.setHint(SharedPreferenceStore.getValue(getContext(), "SELECT_SUBJECT_LABEL", ""));


        // Creates menuClass and menuSubject; selectingClasses and selectingSubject rely on them
        // existing.
        populateClassesPopUp(classes);
        populateSubjectPopUp(subject);


        return view;
    }

    private void populateSubjectPopUp(String subject) {

        // Gson fills SubjectListResponse from the JSON, and getSubjectlist supplies the entries
        // for the menu.
        SubjectListResponse subjectListResponse = new Gson().fromJson(subject, SubjectListResponse.class);

        ArrayList<Subjectlist> subjectList = subjectListResponse.getSubjectlist();

        subjectHashMap = new HashMap<>();

        // Anchoring the menu to the subject field makes it open at that field.
        menuSubject = new PopupMenu(getContext(), EditTextSubject);
        for (int i = 0; i < subjectList.size(); i++) {
            menuSubject.getMenu().add(subjectList.get(i).getSubject_name());
            // The menu item title doubles as the lookup key, so the click listener can recover the
            // id from the title alone.
            subjectHashMap.put(subjectList.get(i).getSubject_name(), subjectList.get(i).getSubject_id());
        }

        menuSubject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                String selectedSubject = item.getTitle().toString();
                EditTextSubject.setText(selectedSubject);
                // The text shows the name, while the tag carries the id that searching sends as
                // Sub_Id.
                EditTextSubject.setTag(subjectHashMap.get(selectedSubject));
                return false;
            }
        });

    }

    private void populateClassesPopUp(String classes) {


        ClassesListResponse classesListResponse = new Gson().fromJson(classes, ClassesListResponse.class);

        ArrayList<DivisionsBean> divisionList = classesListResponse.getDivisions();

        divisionHashMap = new HashMap<>();

        menuClass = new PopupMenu(getContext(), EditTextSelectClass);
        for (int i = 0; i < divisionList.size(); i++) {
            menuClass.getMenu().add(divisionList.get(i).getDivision());
            divisionHashMap.put(divisionList.get(i).getDivision(), divisionList.get(i).getDivId());
        }

        menuClass.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                String selectedClass = item.getTitle().toString();
                EditTextSelectClass.setText(selectedClass);
                EditTextSelectClass.setTag(divisionHashMap.get(selectedClass));
                return false;
            }
        });

        // preselect the first class, if there is one
        if (!divisionList.isEmpty()) {
            // Setting the tag as well lets a search go through without the user ever opening the
            // class menu.
            EditTextSelectClass.setText(divisionList.get(0).getDivision());
            EditTextSelectClass.setTag(divisionHashMap.get(divisionList.get(0).getDivision()));
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // request a window without the title
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android accepts requestFeature only before the window gets its content, which is why it
        // runs here, before onCreateView's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;


    }


    /**
     * Invoked by the binding when the class field is clicked.
     */
    public void selectingClasses(View v) {

        menuClass.show();

    }

    public void selectingSubject(View v) {

        menuSubject.show();

    }


    /**
     * Serves both date fields; v is the field that was clicked, and the listener writes into it.
     */
    public void selectingDate(final View v) {


        // The picker always opens on today's date, not the field's current value, and this same
        // Calendar then holds the picked date.
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the output in ASCII digits whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                ((EditText) v).setText(sdf.format(myCalendar.getTime()));

                // A From date sets the To date to it plus 4 days, and Calendar rolls it into the
                // next month or year: picking 29/06/2024 gives 03/07/2024.
                if (v == EditTextToDate) return;
                myCalendar.add(Calendar.DAY_OF_MONTH, 4);

                EditTextToDate.setText(sdf.format(myCalendar.getTime()));
            }

        };

        // Calendar months are zero-based, as DatePickerDialog expects, so the month passes
        // straight through.
        new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Posts the event for whatever subscribes on the default bus. The dialog closes only when a
     * network is available, so offline the user can try again.
     */
    public void getLatest() {
        if (ReusableClass.isNetworkAvailable(getContext())) {
            EventBus.getDefault().post(new LatestWeeklyPlanListResponseEvent());
            dismiss();
        } else {
            TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Requires a class and both dates, while the subject is optional. Without a network the dialog
     * stays open and nothing is queued.
     */
    public void searching() {
        if (validated()) {
            WeeklyPlanSubmission weeklyPlanSubmission = new WeeklyPlanSubmission();
            weeklyPlanSubmission.setType("");
            weeklyPlanSubmission.setFromDate(EditTextFromDate.getText().toString());
            weeklyPlanSubmission.setToDate(EditTextToDate.getText().toString());
            weeklyPlanSubmission.setIsLatest(0);
            weeklyPlanSubmission.setUserId(PreferencesData.getUserId(getContext()));
            // The tag was set either by the class menu or by the first-class preselection in
            // populateClassesPopUp.
            weeklyPlanSubmission.setDiv_Id(EditTextSelectClass.getTag().toString());
            // If no subject was ever picked, its tag is still null and Sub_Id is left unset.
            if (EditTextSubject.getTag() != null)
                weeklyPlanSubmission.setSub_Id(EditTextSubject.getTag().toString());

            if (ReusableClass.isNetworkAvailable(getContext())) {
                // The dialog dismisses right after queuing and does not wait for the job.
                MyApplication.addJobInBackground(new WeeklyPlanListJob(weeklyPlanSubmission));
                dismiss();
            } else {
                TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }

        } else {
            TastyToast.makeText(getContext(), "All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Checks only the visible texts, not the id tags.
     */
    private boolean validated() {
        return !TextUtils.isEmpty(EditTextSelectClass.getText()) && !TextUtils.isEmpty(EditTextFromDate.getText()) && !TextUtils.isEmpty(EditTextToDate.getText());
    }

}
