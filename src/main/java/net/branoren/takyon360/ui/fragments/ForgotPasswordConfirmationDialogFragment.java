/*
 * Collects an OTP and a new password, queues a background reset job and shows a progress dialog,
 * then reacts to the job's answer delivered through EventBus. The answer handlers reuse the
 * progress dialog that confirming() stores in pDialog. A status code of 1 dismisses it and posts
 * the close event; any other code turns it into an error dialog. Answers reach the handlers only
 * between onStart and onStop, while the fragment is registered.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.CloseForgotPasswordDialogEvent;
import net.branoren.takyon360.events.ResetPasswordEvent;
import net.branoren.takyon360.jobs.ResetPasswordJob;
import net.branoren.takyon360.models.ResetPasswordSubmission;
import net.branoren.takyon360.utils.ReusableClass;

/**
 * Takes the OTP that was mailed and a new password, and resets the password with them. Once it
 * is reset, a sticky CloseForgotPasswordDialogEvent closes the forgot password dialogs.
 */
public class ForgotPasswordConfirmationDialogFragment extends DialogFragment {

    EditText EditTextOtp;
    EditText EditTextNewPassword;

    private SweetAlertDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Reset password");
        // The window feature is requested here because a window accepts feature requests only
        // before the inflated view becomes the dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.forgot_password_confirmation_dialog_fragment, container, false);
        EditTextOtp = (EditText) v.findViewById(R.id.EditTextOtp);
        EditTextNewPassword = (EditText) v.findViewById(R.id.EditTextNewPassword);
        v.findViewById(R.id.ConfirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirming();
            }
        });
        return v;
    }

    public void confirming() {
        // Both fields must hold text, and whitespace counts as text because TextUtils.isEmpty
        // checks only the length.
        if (!TextUtils.isEmpty(EditTextOtp.getText()) && !TextUtils.isEmpty(EditTextNewPassword.getText())) {
            ResetPasswordSubmission resetPasswordSubmission = new ResetPasswordSubmission();
            resetPasswordSubmission.setOtp(EditTextOtp.getText().toString());
            resetPasswordSubmission.setNewPassword(EditTextNewPassword.getText().toString());
            if (ReusableClass.isNetworkAvailable(getContext())) {
                // The dialog cannot be cancelled, so it stays on screen until one of the answer
                // handlers below changes or dismisses it.
                pDialog = ReusableClass.showingProgress(getContext(), "Resetting ...");
                MyApplication.addJobInBackground(new ResetPasswordJob(resetPasswordSubmission));
            } else {
                TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }
        } else {
            TastyToast.makeText(getContext(), "All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop ties delivery to the visible
        // lifetime, so an answer posted while the fragment is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ResetPasswordEvent.Success event) {
        // Only status 1 counts as success; for any other code the server's status message is shown
        // as the explanation.
        if (event.getGenericResponse().getStatusCode() == 1) {
            pDialog.dismiss();
            TastyToast.makeText(getContext(), "Your password has been reset.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
            // The event is posted sticky so that a subscriber that registers after this moment
            // still receives it.
            EventBus.getDefault().postSticky(new CloseForgotPasswordDialogEvent());
        } else {
            pDialog.setTitleText("We Are Sorry ...");
            pDialog.setContentText(event.getGenericResponse().getStatusMessage());
            pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        }
    }

    public void onEventMainThread(ResetPasswordEvent.Fail event) {
        // A failed job shows its exception text in the same dialog, which is switched to the error
        // type.
        pDialog.setTitleText("We Are Sorry ...");
        pDialog.setContentText(event.getEx());
        pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
