/*
 * Collects a username and an email in a dialog; on the reset button's click it checks both and the
 * network, then queues a ForgotPasswordJob behind a progress alert. The job's outcome comes back
 * as a sticky ForgotPasswordEvent, handled only while the fragment is started, and the handlers
 * turn that same alert into a success or error state. Confirming success opens
 * ForgotPasswordConfirmationDialogFragment, and a CloseForgotPasswordDialogEvent dismisses this
 * dialog.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.CloseForgotPasswordDialogEvent;
import net.branoren.takyon360.events.ForgotPasswordEvent;
import net.branoren.takyon360.jobs.ForgotPasswordJob;
import net.branoren.takyon360.models.ResetPasswordSubmission;
import net.branoren.takyon360.utils.ReusableClass;

public class ForgotPasswordDialogFragment extends DialogFragment {

    EditText EditTextUsername;
    EditText EditTextNewEmail;
    Button ResetButton;

    /**
     * Progress bar color, loaded from R.color.colorPrimary by the view binding; it stays 0 until
     * bind runs.
     */
    int colorPrimary;

    /**
     * The one alert shared by showingProgress and the event handlers, which change it in place, so
     * showingProgress has to run before any result event.
     */
    private SweetAlertDialog pDialog;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle("Forgot password");
        // requestFeature must run before the window's content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.forgot_password_dialog_fragment, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Click handler for the reset button. Example: username "a" with an empty email fails
     * validation and shows only the "All fields are required." toast, so no job is queued.
     */
    public void resetting() {
        if(validated()){
            ResetPasswordSubmission resetPasswordSubmission = new ResetPasswordSubmission();
            resetPasswordSubmission.setUserName(EditTextUsername.getText().toString());
            resetPasswordSubmission.setVEmail(EditTextNewEmail.getText().toString());

            if (ReusableClass.isNetworkAvailable(getContext())) {
                // progressDialog start
                showingProgress("Sending email ...");
                MyApplication.addJobInBackground(new ForgotPasswordJob(resetPasswordSubmission));

            } else {
                TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }
        }else {
            TastyToast.makeText(getContext(),"All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * True only when both fields have at least one character; TextUtils.isEmpty checks length, so
     * whitespace counts as filled.
     */
    private boolean validated() {

        if (TextUtils.isEmpty(EditTextUsername.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(EditTextNewEmail.getText())) {
            return false;
        }
        return true;
    }

    public void showingProgress(String message) {

        // A new alert each call; the earlier pDialog reference is replaced, not dismissed.
        pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(colorPrimary);
        pDialog.setTitleText(message);
        // Not cancelable, so it stays up until an event handler changes its state.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers an event posted while the fragment was stopped as soon as
        // it starts again.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ForgotPasswordEvent.Success event){

        // Any status code other than 1 shows the server's status message as an error.
        if(event.getGenericResponse().getStatusCode()==1) { // status code for success

            pDialog.setTitleText("Success!!!");
            pDialog.setContentText("A mail will be send with a OTP for resetting the password.");
            pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    pDialog.dismiss();

                    ForgotPasswordConfirmationDialogFragment forgotPasswordConfirmationDialogFragment = new ForgotPasswordConfirmationDialogFragment();

                    forgotPasswordConfirmationDialogFragment.show(getChildFragmentManager(),"forgotPasswordConfirmationDialogFragment");
                }
            });

        }else {

            pDialog.setTitleText("We Are Sorry ...");
            pDialog.setContentText(event.getGenericResponse().getStatusMessage());
            pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);

            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    pDialog.dismiss(); // just dismiss the dialog
                }
            });

        }
    }

    /**
     * Handles a failure without a response; when the exception text is null only the title and
     * alert type change.
     */
    public void onEventMainThread(ForgotPasswordEvent.Fail event){

        pDialog.setTitleText("We Are Sorry ...");
        if(event.getEx()!=null){
            pDialog.setContentText(event.getEx());
        }
        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public void onEventMainThread(CloseForgotPasswordDialogEvent event){

        dismiss();
        // Removing the sticky event keeps it from dismissing the next instance when that one
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
    }
    
}
