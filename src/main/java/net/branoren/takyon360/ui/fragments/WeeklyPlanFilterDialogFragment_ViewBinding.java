/*
 * Connects the weekly plan filter fragment to its inflated layout. The constructor looks up each
 * required view, assigns it to the fragment's package-visible field and gives the clickable ones
 * debouncing listeners that call the fragment's handlers. It also resolves colorPrimary for the
 * fragment. unbind reverses this, clearing the fragment's fields and detaching the listeners, and
 * it may succeed only once.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.branoren.takyon360.R;

public class WeeklyPlanFilterDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what a second unbind detects.
     */
    private WeeklyPlanFilterDialogFragment target;

    /**
     * Kept separately because unbind nulls the fragment's fields first but still needs these views
     * to remove their listeners.
     */
    private View viewEditTextSelectClass;
    private View viewEditTextFromDate;
    private View viewEditTextToDate;
    private View viewSearchButton;
    private View viewLatestButton;
    private View viewEditTextSubject;

    @UiThread
    public WeeklyPlanFilterDialogFragment_ViewBinding(final WeeklyPlanFilterDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing from the layout, and
        // castView fails if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.EditTextSelectClass, "field 'EditTextSelectClass' and method 'selectingClasses'");
        target.EditTextSelectClass = Utils.castView(view, R.id.EditTextSelectClass, "field 'EditTextSelectClass'", EditText.class);
        viewEditTextSelectClass = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectingClasses(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.EditTextFromDate, "field 'EditTextFromDate' and method 'selectingDate'");
        target.EditTextFromDate = Utils.castView(view, R.id.EditTextFromDate, "field 'EditTextFromDate'", EditText.class);
        viewEditTextFromDate = view;
        // Both date fields go to selectingDate with the clicked view, which decides whether the To
        // date also gets filled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectingDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.EditTextToDate, "field 'EditTextToDate' and method 'selectingDate'");
        target.EditTextToDate = Utils.castView(view, R.id.EditTextToDate, "field 'EditTextToDate'", EditText.class);
        viewEditTextToDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectingDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.SearchButton, "field 'SearchButton' and method 'searching'");
        target.SearchButton = Utils.castView(view, R.id.SearchButton, "field 'SearchButton'", Button.class);
        viewSearchButton = view;
        // searching and getLatest take no view, so the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searching();
            }
        });
        view = Utils.findRequiredView(source, R.id.LatestButton, "field 'LatestButton' and method 'getLatest'");
        target.LatestButton = Utils.castView(view, R.id.LatestButton, "field 'LatestButton'", Button.class);
        viewLatestButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getLatest();
            }
        });
        view = Utils.findRequiredView(source, R.id.EditTextSubject, "field 'EditTextSubject' and method 'selectingSubject'");
        target.EditTextSubject = Utils.castView(view, R.id.EditTextSubject, "field 'EditTextSubject'", EditText.class);
        viewEditTextSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectingSubject(clicked);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.TextInputLayoutClass = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutClass, "field 'TextInputLayoutClass'", TextInputLayout.class);
        target.TextInputLayoutSubject = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutSubject, "field 'TextInputLayoutSubject'", TextInputLayout.class);
        target.TextInputLayoutFromDate = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutFromDate, "field 'TextInputLayoutFromDate'", TextInputLayout.class);
        target.TextInputLayoutToDate = Utils.findRequiredViewAsType(source, R.id.TextInputLayoutToDate, "field 'TextInputLayoutToDate'", TextInputLayout.class);


        // Resolved against the layout's context because the fragment's own fields are not usable
        // for this here.
        target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
    }

    @Override
    public void unbind() {

        WeeklyPlanFilterDialogFragment target = this.target;
        // A second call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.EditTextSelectClass = null;
        target.EditTextFromDate = null;
        target.EditTextToDate = null;
        target.SearchButton = null;
        target.LatestButton = null;
        target.EditTextSubject = null;
        target.toolBar = null;
        target.TextInputLayoutClass = null;
        target.TextInputLayoutSubject = null;
        target.TextInputLayoutFromDate = null;
        target.TextInputLayoutToDate = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        viewEditTextSelectClass.setOnClickListener(null);
        viewEditTextSelectClass = null;
        viewEditTextFromDate.setOnClickListener(null);
        viewEditTextFromDate = null;
        viewEditTextToDate.setOnClickListener(null);
        viewEditTextToDate = null;
        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
        viewLatestButton.setOnClickListener(null);
        viewLatestButton = null;
        viewEditTextSubject.setOnClickListener(null);
        viewEditTextSubject = null;
    }
}
