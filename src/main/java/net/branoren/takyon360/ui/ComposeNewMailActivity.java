/*
 * onCreate binds the four fields and sets their hints from stored label values. When a message is
 * passed, it parses the message's JSON and prefills the fields according to TYPE. sending checks
 * To and Subject, builds a SendMailSubmission and queues a SendMailJob in the background behind a
 * progress dialog. The job's result returns over EventBus as a SendMailEvent, which only reaches
 * this screen between onStart and onStop.
 */
package net.branoren.takyon360.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;

import net.branoren.takyon360.BaseActivity;
import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.SendMailEvent;
import net.branoren.takyon360.jobs.SendMailJob;
import net.branoren.takyon360.models.Members;
import net.branoren.takyon360.models.MessageList;
import net.branoren.takyon360.models.SendMailSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * Writes a new mail, or a reply, reply to all or forward of the message passed as
 * MESSAGE_CONTENT, with TYPE saying which and TITLE as the screen's title.
 */
public class ComposeNewMailActivity extends BaseActivity {

    EditText EditTextTo;
    EditText EditTextCc;
    EditText EditTextSubject;
    EditText EditTextMessage;

    /**
     * Set in sending just before the job is queued; both event handlers dismiss it.
     */
    private SweetAlertDialog pDialog;
    /**
     * The message answered, so the reply joins its thread; 0 for a new mail or a forward.
     */
    private int parentId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_new_mail);
        EditTextTo = (EditText) findViewById(R.id.EditTextTo);
        EditTextCc = (EditText) findViewById(R.id.EditTextCc);
        EditTextSubject = (EditText) findViewById(R.id.EditTextSubject);
        EditTextMessage = (EditText) findViewById(R.id.EditTextMessage);
        findViewById(R.id.SendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sending();
            }
        });
        ReusableClass.updateResources(ComposeNewMailActivity.this);
        getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        // The hints come from stored values under the MAIL_ keys and are empty when a key is
        // absent.
        EditTextTo.setHint(SharedPreferenceStore.getValue(ComposeNewMailActivity.this, "MAIL_To_label", ""));
        EditTextCc.setHint(SharedPreferenceStore.getValue(ComposeNewMailActivity.this, "MAIL_Cc_label", ""));
        EditTextSubject.setHint(SharedPreferenceStore.getValue(ComposeNewMailActivity.this, "MAIL_Subject_label", ""));
        String messageContent = getIntent().getStringExtra("MESSAGE_CONTENT");
        // Without MESSAGE_CONTENT the form starts blank and parentId stays 0, so the mail starts a
        // new thread.
        if (messageContent != null) {
            prefilling(getIntent().getStringExtra("TYPE"), new Gson().fromJson(messageContent, MessageList.class));
        }
    }

    /**
     * A reply goes to the sender, a reply to all also to the other recipients, and a forward to no
     * one yet; each quotes the message.
     */
    private void prefilling(String type, MessageList message) {
        // Written this way round, a null TYPE does not throw. Any type other than FORWARD,
        // including null, is prefilled as a reply.
        if ("FORWARD".equals(type)) {
            EditTextSubject.setText("Fwd: " + message.getSujbect());
        } else {
            // Only replies keep the original's id; a forward leaves parentId at 0.
            parentId = message.getMsgId();
            String recipients = message.getSender();
            if ("REPLY_ALL_MAIL".equals(type)) {
                // The user's own name comes from the stored login response, so reply to all does
                // not address the user.
                String ownName = PreferencesData.getLoginResponse(ComposeNewMailActivity.this).getName();
                // Appends each member except the user and the sender, who is already first.
                // Example: sender "A", members "A", the user and "B" give "A, B". Members are
                // matched by name, so a different member who shares the user's or sender's name is
                // left out too.
                for (Members member : message.getRecipients().getMembers()) {
                    if (!member.getName().equals(ownName) && !member.getName().equals(message.getSender())) {
                        recipients += ", " + member.getName();
                    }
                }
            }
            EditTextTo.setText(recipients);
            EditTextSubject.setText("Re: " + message.getSujbect());
        }
        // Quotes the original below two blank lines. A null body is replaced by a single space
        // before fromHtml.
        EditTextMessage.setText("\n\n" + message.getSender() + " wrote:\n" + ReusableClass.fromHtml(message.getMessage() != null ? message.getMessage() : " "));
    }

    public void sending() {
        // Only To and Subject are required, so Cc and the body may be empty even though the toast
        // says all fields.
        if (!TextUtils.isEmpty(EditTextTo.getText()) && !TextUtils.isEmpty(EditTextSubject.getText())) {
            SendMailSubmission sendMailSubmission = new SendMailSubmission();
            sendMailSubmission.setUserId(PreferencesData.getUserId(ComposeNewMailActivity.this));
            sendMailSubmission.setTo(EditTextTo.getText().toString());
            sendMailSubmission.setCc(EditTextCc.getText().toString());
            sendMailSubmission.setSubject(EditTextSubject.getText().toString());
            sendMailSubmission.setMessage(EditTextMessage.getText().toString());
            // Carries the thread link chosen in prefilling: the original's id for replies, 0
            // otherwise.
            sendMailSubmission.setParentId(parentId);
            // Without a network no dialog is shown and no job is queued; only the toast appears.
            if (ReusableClass.isNetworkAvailable(ComposeNewMailActivity.this)) {
                pDialog = ReusableClass.showingProgress(ComposeNewMailActivity.this, "Sending ...");
                // The send runs in the background; its outcome arrives later in one of the
                // onEventMainThread handlers.
                MyApplication.addJobInBackground(new SendMailJob(sendMailSubmission));
            } else {
                TastyToast.makeText(ComposeNewMailActivity.this, "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
            }
        } else {
            TastyToast.makeText(ComposeNewMailActivity.this, "All fields are required.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means a result posted while the screen is
        // stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sent mail closes the screen; any other status code shows the server's message.
     */
    public void onEventMainThread(SendMailEvent.Success event) {
        pDialog.dismiss();
        // Only status code 1 counts as sent; the screen stays open on any other code so the user
        // can retry.
        if (event.getGenericResponse().getStatusCode() == 1) {
            TastyToast.makeText(ComposeNewMailActivity.this, "Successfully sent your mail.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
            finish();
        } else {
            TastyToast.makeText(ComposeNewMailActivity.this, event.getGenericResponse().getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    public void onEventMainThread(SendMailEvent.Fail event) {
        // Communication failure: the progress dialog closes and the draft stays in place.
        pDialog.dismiss();
        TastyToast.makeText(ComposeNewMailActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
    }
}
