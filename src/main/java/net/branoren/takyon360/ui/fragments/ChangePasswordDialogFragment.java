/*
 * Dialog for changing the user's password. onCreateView expects a StudentDetailsResponse under the
 * "studentDetailsResponse" argument and takes every caption and hint from it. A Save click runs
 * validated, builds an UpdatePasswordSubmission, opens a non-cancelable progress dialog and queues
 * an UpdatePasswordJob. The result comes back over EventBus, to which the fragment is subscribed
 * only between onStart and onStop. The event handlers reuse the same progress dialog, turning it
 * into a success or error alert, so they rely on showingProgress having run first.
 */
package net.branoren.takyon360.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.EditAccountEvent;
import net.branoren.takyon360.events.UpdatePasswordEvent;
import net.branoren.takyon360.jobs.UpdatePasswordJob;
import net.branoren.takyon360.models.StudentDetailsResponse;
import net.branoren.takyon360.models.UpdatePasswordSubmission;
import net.branoren.takyon360.ui.LoginActivity;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;

public class ChangePasswordDialogFragment extends DialogFragment {

    @BindView(R.id.EditTextCurrentPassword)
    EditText EditTextCurrentPassword;
    @BindView(R.id.EditTextNewPassword)
    EditText EditTextNewPassword;
    @BindView(R.id.EditTextConfirmPassword)
    EditText EditTextConfirmPassword;
    @BindView(R.id.SaveButton)
    Button SaveButton;
    @BindView(R.id.TextInputLayoutCurrentPassword)
    TextInputLayout TextInputLayoutCurrentPassword;
    @BindView(R.id.TextInputLayoutNewPassword)
    TextInputLayout TextInputLayoutNewPassword;
    @BindView(R.id.TextInputLayoutConfirmPassword)
    TextInputLayout TextInputLayoutConfirmPassword;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    private SweetAlertDialog pDialog;


    public ChangePasswordDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        getDialog().setTitle("Reset password");
        // requestFeature has to run before the layout is put into the window. With the window
        // title hidden, the toolbar set below serves as the heading.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //Hide DialogFragment title
        View view = inflater.inflate(R.layout.change_password_dialog_fragment, container, false);
        ButterKnife.bind(this, view);

        // Fails if the fragment was created without arguments or without this key, because the
        // response used on the next lines would then be null.
        StudentDetailsResponse studentDetailsResponse = getArguments().getParcelable("studentDetailsResponse");
        toolbar.setTitle(studentDetailsResponse.getChangePasswordLabel());
        SaveButton.setText(studentDetailsResponse.getChangePasswordLabel());
        TextInputLayoutCurrentPassword.setHint(studentDetailsResponse.getCurrentPasswordLabel());
        TextInputLayoutNewPassword.setHint(studentDetailsResponse.getNewPasswordLabel());
        TextInputLayoutConfirmPassword.setHint(studentDetailsResponse.getReapeatNewPasswordLabel());
        return view;
    }


    @OnClick(R.id.SaveButton)
    public void saving(){
        if (validated()) {
            UpdatePasswordSubmission updatePasswordSubmission = new UpdatePasswordSubmission();
            updatePasswordSubmission.setUserId(PreferencesData.getUserId(getContext()));
            updatePasswordSubmission.setCurrentPassword(EditTextCurrentPassword.getText().toString());
            updatePasswordSubmission.setNewPassword(EditTextNewPassword.getText().toString());
            updatePasswordSubmission.setReapeatNewPassword(EditTextConfirmPassword.getText().toString());
            // client_ip receives a new random UUID string on every submit.
            updatePasswordSubmission.setClient_ip(UUID.randomUUID().toString());
            // The network check comes after validation. Invalid input gets its validation toasts
            // whether online or not, and only valid input can reach the offline toast.
            if (ReusableClass.isNetworkAvailable(getContext())) {
                showingProgress("Updating ...");
                MyApplication.addJobInBackground(new UpdatePasswordJob(updatePasswordSubmission));
            } else {
                TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }
        } else if (TextUtils.isEmpty(EditTextCurrentPassword.getText()) || TextUtils.isEmpty(EditTextNewPassword.getText()) || TextUtils.isEmpty(EditTextConfirmPassword.getText())) {
            // Reached only when validated failed. This generic toast covers an empty field. A
            // mismatch with all fields filled already got its own toast inside validated and makes
            // this condition false, so the user never sees two toasts.
            TastyToast.makeText(getContext(), "All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }


    /**
     * Emptiness is checked first, in field order, and shows no toast. Only when all three fields
     * are filled are the new and confirm texts compared, using exact, case-sensitive equality; a
     * mismatch shows a toast.
     */
    private boolean validated() {
        if (TextUtils.isEmpty(EditTextCurrentPassword.getText()))
            return false;
        if (TextUtils.isEmpty(EditTextNewPassword.getText()))
            return false;
        if (TextUtils.isEmpty(EditTextConfirmPassword.getText()))
            return false;
        if(!EditTextNewPassword.getText().toString().equals(EditTextConfirmPassword.getText().toString())){
            TastyToast.makeText(getContext(), "New password and Confirm password does not match.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            return false;
        }
        return true;
    }


    /**
     * Non-cancelable so that the user cannot close it while the job runs. The event handlers later
     * change this same dialog's type instead of opening a new one.
     */
    public void showingProgress(String message) {
        pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(colorPrimary);
        pDialog.setTitleText(message);
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means that a result posted while the
        // fragment is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UpdatePasswordEvent.Success event) {
        // Status code 1 is treated as success; any other code shows the server's status message as
        // an error.
        if (event.getGenericResponse().getStatusCode() == 1) {
            pDialog.setTitleText("Success!!!");
            pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sDialog)
                {
                    // Closes both the alert and this dialog fragment, clears the stored user and
                    // opens LoginActivity, so the user has to sign in again.
                    pDialog.dismiss();
                    dismiss();

                    PreferencesData.resetUser(getContext());
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            pDialog.setTitleText("We Are Sorry ...");
            pDialog.setContentText(event.getGenericResponse().getStatusMessage());
            pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            // The error alert only closes itself, and the password dialog stays open for another
            // attempt.
            pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(SweetAlertDialog sDialog)
                {
                    pDialog.dismiss();
                }
            });
        }
    }

    /**
     * The failure arrives as EditAccountEvent.Fail. The exception text replaces the content only
     * when one is present; otherwise only the title and alert type change.
     */
    public void onEventMainThread(EditAccountEvent.Fail event) {
        pDialog.setTitleText("We Are Sorry ...");
        if (event.getEx() != null) {
            pDialog.setContentText(event.getEx());
        }
        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
