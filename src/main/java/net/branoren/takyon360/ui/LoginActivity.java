/*
 * login validates both fields, checks the network, shows a progress dialog and queues a LoginJob.
 * The answer returns over EventBus as a LoginEvent while the activity is started. On success it
 * stores the submission, the response and its language under fixed keys, then opens MainActivity
 * and finishes. The forgot password link opens a dialog fragment instead.
 */
package net.branoren.takyon360.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.LoginEvent;
import net.branoren.takyon360.jobs.LoginJob;
import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.models.LoginSubmission;
import net.branoren.takyon360.ui.fragments.ForgotPasswordDialogFragment;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * The start screen: signs in with a user name and password, stores the user and the server's
 * login response, and opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {

    EditText EditTextUsername;
    EditText EditTextPassword;

    private SweetAlertDialog pDialog;
    /**
     * Kept as a field because the success handler, which runs after the reply, stores it under
     * "user".
     */
    private LoginSubmission loginSubmission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditTextUsername = (EditText) findViewById(R.id.EditTextUsername);
        EditTextPassword = (EditText) findViewById(R.id.EditTextPassword);
        findViewById(R.id.LoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.TextViewForgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword();
            }
        });
    }

    public void login() {
        if (validated()) {
            // A fresh submission for each attempt, so the stored "user" always matches the
            // credentials that got the reply.
            loginSubmission = new LoginSubmission();
            loginSubmission.setUserName(EditTextUsername.getText().toString());
            loginSubmission.setPassword(EditTextPassword.getText().toString());
            // Without a network only the toast appears; no dialog is shown and no job is queued.
            if (ReusableClass.isNetworkAvailable(LoginActivity.this)) {
                pDialog = ReusableClass.showingProgress(LoginActivity.this, "Signing in ...");
                MyApplication.addJobInBackground(new LoginJob(loginSubmission));
            } else {
                TastyToast.makeText(LoginActivity.this, "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }
        } else {
            TastyToast.makeText(LoginActivity.this, "All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    private boolean validated() {
        // TextUtils.isEmpty is true for null or zero length, so a field of spaces passes.
        return !TextUtils.isEmpty(EditTextUsername.getText()) && !TextUtils.isEmpty(EditTextPassword.getText());
    }

    public void forgotPassword() {
        // The tag names this dialog in the fragment manager.
        new ForgotPasswordDialogFragment().show(getSupportFragmentManager(), "forgotPasswordDialogFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so results are delivered only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status code 1 signs in; any other code shows the server's message.
     */
    public void onEventMainThread(LoginEvent.Success event) {
        // Dismissed first so the dialog closes on every outcome.
        pDialog.dismiss();
        LoginResponse loginResponse = event.getResponse();
        if (loginResponse.getStatusCode() == 1) {
            // These stored values are what MainActivity starts from. MainActivity later overwrites
            // "loginResponse" when a sibling is picked.
            SharedPreferenceStore.storeValue(LoginActivity.this, "user", loginSubmission.toString());
            SharedPreferenceStore.storeValue(LoginActivity.this, "loginResponse", loginResponse.toString());
            SharedPreferenceStore.storeValue(LoginActivity.this, "LANGUAGE", loginResponse.getLanguage());
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // Finishing removes the login screen, so back from MainActivity does not return to it.
            finish();
        } else {
            TastyToast.makeText(LoginActivity.this, loginResponse.getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    public void onEventMainThread(LoginEvent.Fail event) {
        // Communication failure: the dialog closes and the typed credentials stay for another try.
        pDialog.dismiss();
        TastyToast.makeText(LoginActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
    }
}
