/*
 * Shows one message thread fetched from the server and lets the user reply, forward, delete, mark
 * read or unread, and download attachments. onCreate reads the message id and box from the Intent
 * and queues a MessageDetailsJob. The result returns as a GetMessageDetailsEvent on the EventBus,
 * which this activity listens to only between onStart and onStop. The success handler inflates one
 * view per message and wires its reply button and popup menu; those actions either open
 * ComposeNewMailActivity or queue an UnreadingJob or DeletingJob, answered by further events.
 * Labels from the details response are kept in fields so the menu listeners can later match
 * clicked items against them, and attachment downloads pass a storage permission check before
 * reaching DownloadManager.
 */
package net.branoren.takyon360.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import net.branoren.takyon360.BaseActivity;
import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.events.DeletingEvent;
import net.branoren.takyon360.events.GetMessageDetailsEvent;
import net.branoren.takyon360.events.UnreadMessageEvent;
import net.branoren.takyon360.jobs.DeletingJob;
import net.branoren.takyon360.jobs.MessageDetailsJob;
import net.branoren.takyon360.jobs.UnreadingJob;
import net.branoren.takyon360.models.Attachments;
import net.branoren.takyon360.models.DeleteMessageSubmission;
import net.branoren.takyon360.models.Members;
import net.branoren.takyon360.models.MessageDetailsResponse;
import net.branoren.takyon360.models.MessageDetailsSubmission;
import net.branoren.takyon360.models.MessageList;
import net.branoren.takyon360.models.ReadMessageSubmission;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;

public class MessageDetailsActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    private static final int EXTERNAL_STORAGE_PERMISSION_RESPONSE = 1;
    /**
     * These view fields are package-private and unannotated because
     * MessageDetailsActivity_ViewBinding, in the same package, assigns them directly during
     * ButterKnife.bind.
     */
    LinearLayout noData;
    ProgressBar progress;
    TextView TextViewMessageSubject;
    FrameLayout frameLayoutLoading;
    LinearLayout linearLayoutMessageList;
    ProgressBar topProgressBar;
    Toolbar toolbar;
    /**
     * Attachment link waiting for the storage permission answer. havingPermission sets it and
     * onRequestPermissionsResult reads it, so only the most recently tapped link is kept.
     */
    private String attachmentUrl;
    /**
     * Id of the message to load, parsed from the MESSAGE_ID extra; it is also the only id sent
     * when marking or deleting.
     */
    private int messageId = 0;
    /**
     * Box value from the MESSAGE_BOX extra, 0 if absent, forwarded as msgType to the mark and
     * delete requests.
     */
    private int messageBox = 0;
    /**
     * Server-supplied menu labels, filled in by the details success handler. The popup listener
     * compares clicked item titles against them, so they stay null until that response arrives.
     */
    private String replyAllLabel;
    private String replyLabel;
    private String forwardMailLabel;
    private String deleteLabel;
    private String markAsReadLabel;
    private String markAsUneadLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Clears the default title until a loaded subject replaces it.
        getSupportActionBar().setTitle("");
        ReusableClass.updateResources(MessageDetailsActivity.this);
        // The id arrives as a String extra; parseInt throws if it is missing or not a decimal
        // number, so callers must supply it.
        messageId = Integer.parseInt(getIntent().getStringExtra("MESSAGE_ID"));
        messageBox = getIntent().getIntExtra("MESSAGE_BOX", 0);
        // The loading overlay stays up until a details response with status 1 hides it.
        frameLayoutLoading.setVisibility(View.VISIBLE);
        loadingData();
    }

    /**
     * Queues the details request on the background job queue when the device reports a network.
     * Otherwise it only shows a toast, and the loading overlay stays visible.
     */
    private void loadingData() {
        if (ReusableClass.isNetworkAvailable(MessageDetailsActivity.this)) {
            progress.setVisibility(View.VISIBLE);
            MessageDetailsSubmission messageDetailsSubmission = new MessageDetailsSubmission();
            messageDetailsSubmission.setUserId(PreferencesData.getUserId(MessageDetailsActivity.this));
            messageDetailsSubmission.setMsgId(messageId);
            MyApplication.addJobInBackground(new MessageDetailsJob(messageDetailsSubmission));
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Turns on icons in the popup by reflection. It scans PopupMenu's own declared fields for one
     * named mPopup, then calls setForceShowIcon(true) on that helper object. Any failure, such as
     * the field or method not existing, is caught and printed, and the menu is left without forced
     * icons.
     */
    public void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Looks up the helper's class by name so its public setForceShowIcon(boolean)
                    // method can be fetched and invoked on it.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the onEventMainThread handlers below
        // run only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders the thread. Status code 1 means success: the labels are stored, and for each message
     * a single_message_layout view is inflated, filled and appended to linearLayoutMessageList in
     * array order. Any other status shows the server's status message. The spinner is hidden in
     * both cases, the loading overlay only on success.
     */
    public void onEventMainThread(GetMessageDetailsEvent.Success success) {
        if (success.getMessageDetailsResponse().getStatusCode() == 1) {
            frameLayoutLoading.setVisibility(View.INVISIBLE);
            MessageDetailsResponse messageDetailsResponse = success.getMessageDetailsResponse();
            final MessageList messageLists[] = messageDetailsResponse.getMessageList();
            replyAllLabel = messageDetailsResponse.getReplyAllLabel();
            replyLabel = messageDetailsResponse.getReplyLabel();
            forwardMailLabel = messageDetailsResponse.getForwardMailLabel();
            deleteLabel = messageDetailsResponse.getDeleteLabel();
            markAsReadLabel = messageDetailsResponse.getMarkAsReadLabel();
            markAsUneadLabel = messageDetailsResponse.getMarkAsUneadLabel();
            for (int i = 0; i < messageLists.length; i++) {
                // Inflated without a parent; the addView call at the end of the loop attaches it.
                View singleMessage = getLayoutInflater().inflate(R.layout.single_message_layout, null);
                CircleImageView circleImageViewSchool = (CircleImageView) singleMessage.findViewById(R.id.schoolImage);
                TextView TextViewSenderName = (TextView) singleMessage.findViewById(R.id.TextViewSenderName);
                TextView TextViewSendTo = (TextView) singleMessage.findViewById(R.id.TextViewSendTo);
                TextView TextViewDateTime = (TextView) singleMessage.findViewById(R.id.TextViewDateTime);
                TextView TextViewMessageBody = (TextView) singleMessage.findViewById(R.id.TextViewMessageBody);
                final ImageView imageViewMore = (ImageView) singleMessage.findViewById(R.id.ImageViewMore);
                ImageView imageViewReply = (ImageView) singleMessage.findViewById(R.id.ImageViewReply);
                LinearLayout attachmentLayout = (LinearLayout) singleMessage.findViewById(R.id.attachmentLinearLayout);
                ReusableClass.setVectorBackground(MessageDetailsActivity.this, R.drawable.ic_reply_black_24dp, imageViewReply, R.color.colorAccent);
                ReusableClass.setVectorBackground(MessageDetailsActivity.this, R.drawable.ic_more_horiz_black_24dp, imageViewMore, R.color.colorAccent);
                // Each attachment gets its own row, whose download icon passes that attachment's
                // link to havingPermission.
                final ArrayList<Attachments> attachments = messageLists[i].getAttachments();
                for (int j = 0; j < attachments.size(); j++) {
                    View attachmentRootLayout = getLayoutInflater().inflate(R.layout.attachment_layout, null);
                    TextView attachmentText = (TextView) attachmentRootLayout.findViewById(R.id.attachmentText);
                    attachmentText.setText(attachments.get(j).getLinkName());
                    ImageView imageViewAttachmentIcon = (ImageView) attachmentRootLayout.findViewById(R.id.attachmentDownloadIcon);
                    ReusableClass.setVectorBackground(MessageDetailsActivity.this, R.drawable.ic_file_download_black_24dp, imageViewAttachmentIcon, R.color.colorPrimary);
                    // Anonymous listeners can capture only final locals, so the loop index is
                    // copied for each row.
                    final int finalJ = j;
                    imageViewAttachmentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            havingPermission(attachments.get(finalJ).getLink());
                        }
                    });
                    attachmentLayout.addView(attachmentRootLayout);
                }
                // A null or empty image URL falls back to the bundled empty avatar.
                if (messageLists[i].getSenderProfileImg() != null && !messageLists[i].getSenderProfileImg().equalsIgnoreCase("")) {
                    Glide.with(MessageDetailsActivity.this).load(messageLists[i].getSenderProfileImg()).into(circleImageViewSchool);
                } else {
                    circleImageViewSchool.setImageDrawable(ContextCompat.getDrawable(MessageDetailsActivity.this, R.drawable.empty_avatar));
                }
                // This runs for every message, so the toolbar title ends up as the subject of the
                // last message in the array; the separate subject view is hidden.
                TextViewMessageSubject.setText(messageLists[i].getSujbect());
                TextViewMessageSubject.setVisibility(View.GONE);
                getSupportActionBar().setTitle(messageLists[i].getSujbect());
                TextViewSenderName.setText(messageLists[i].getSender());
                Calendar cal = Calendar.getInstance();
                // Shows the message time relative to now as a short phrase in abbreviated units,
                // with minimum resolution 0.
                TextViewDateTime.setText(DateUtils.getRelativeTimeSpanString(ReusableClass.getDateInMillis(messageLists[i].getDate()), cal.getTimeInMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE));
                Members members[] = messageLists[i].getRecipients().getMembers();
                // Joins recipient names with ", " and then cuts the trailing separator. For
                // example, names X and Y build "X, Y, ", and the substring drops the last two
                // characters to give "X, Y". With no members the string stays empty and the field
                // is cleared.
                String recipients = "";
                for (int k = 0; k < members.length; k++) {
                    recipients += members[k].getName() + ", ";
                }
                if (recipients.length() > 0) {
                    TextViewSendTo.setText(recipients.substring(0, recipients.length() - 2));
                } else {
                    TextViewSendTo.setText("");
                }
                // The body is parsed as HTML, and a null body is replaced by a single space.
                // LinkMovementMethod makes the links in it clickable.
                TextViewMessageBody.setText(ReusableClass.fromHtml(messageLists[i].getMessage() != null ? messageLists[i].getMessage() : " "));
                TextViewMessageBody.setMovementMethod(LinkMovementMethod.getInstance());
                // Copied for the same reason as finalJ, so the reply and menu listeners refer to
                // this message's array entry.
                final int finalI = i;
                // Reply, reply-all and forward all open ComposeNewMailActivity with a TYPE extra.
                // Each passes this message's toString() as MESSAGE_CONTENT, so that string form is
                // what the compose screen receives.
                imageViewReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MessageDetailsActivity.this, ComposeNewMailActivity.class);
                        intent.putExtra("TYPE", "REPLY");
                        intent.putExtra("TITLE", replyLabel);
                        intent.putExtra("MESSAGE_CONTENT", messageLists[finalI].toString());
                        startActivity(intent);
                    }
                });
                // Parent and Student users get the menu resource without reply-all, and null is
                // passed for its label so updateMenuItem leaves that item alone; other user types
                // get the reply-all variant. The user type comes from the stored login response.
                final PopupMenu popup = new PopupMenu(MessageDetailsActivity.this, imageViewMore);
                if (PreferencesData.getLoginResponse(MessageDetailsActivity.this).getUserType().equalsIgnoreCase("Parent") || PreferencesData.getLoginResponse(MessageDetailsActivity.this).getUserType().equalsIgnoreCase("Student")) {
                    popup.getMenuInflater().inflate(R.menu.message_menu_with_out_reply_all, popup.getMenu());
                    updateMenuItem(forwardMailLabel, deleteLabel, markAsReadLabel, markAsUneadLabel, null, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.message_menu_with_reply_all, popup.getMenu());
                    updateMenuItem(forwardMailLabel, deleteLabel, markAsReadLabel, markAsUneadLabel, replyAllLabel, popup.getMenu());
                }
                setForceShowIcon(popup);
                // Items are identified by title, not id. The clicked title is compared
                // case-insensitively against the stored labels in the order reply-all, forward,
                // delete, read, unread, and the first match wins; a title matching none does
                // nothing.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().toString().equalsIgnoreCase(replyAllLabel)) {
                            Intent intent = new Intent(MessageDetailsActivity.this, ComposeNewMailActivity.class);
                            intent.putExtra("TYPE", "REPLY_ALL_MAIL");
                            intent.putExtra("TITLE", replyAllLabel);
                            intent.putExtra("MESSAGE_CONTENT", messageLists[finalI].toString());
                            startActivity(intent);
                        } else if (item.getTitle().toString().equalsIgnoreCase(forwardMailLabel)) {

                            Intent intent = new Intent(MessageDetailsActivity.this, ComposeNewMailActivity.class);
                            intent.putExtra("TYPE", "FORWARD");
                            intent.putExtra("TITLE", forwardMailLabel);
                            intent.putExtra("MESSAGE_CONTENT", messageLists[finalI].toString());
                            startActivity(intent);
                        } else if (item.getTitle().toString().equalsIgnoreCase(deleteLabel)) {

                            deletingMessage();
                        } else if (item.getTitle().toString().equalsIgnoreCase(markAsReadLabel)) {
                            // Mark type 1 marks the message read and 0 marks it unread. Both use
                            // the activity's messageId, whichever message's menu was opened.
                            markingMessage(1);
                        } else if (item.getTitle().toString().equalsIgnoreCase(markAsUneadLabel)) {
                            markingMessage(0);
                        }
                        return true;
                    }
                });

                imageViewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.show();
                    }
                });
                linearLayoutMessageList.addView(singleMessage);
            }
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, success.getMessageDetailsResponse().getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the popup's titles from the server labels. Each findItem must find its id in the
     * inflated menu, since setTitle is called on its result; the reply-all item is touched only
     * when a label is given.
     */
    private void updateMenuItem(String forwardMailLabel, String deleteLabel, String markAsReadLabel, String markAsUneadLabel, String replyAllLabel, Menu menu) {
        menu.findItem(R.id.action_forward).setTitle(forwardMailLabel);
        menu.findItem(R.id.action_delete).setTitle(deleteLabel);
        menu.findItem(R.id.action_mark_read).setTitle(markAsReadLabel);
        menu.findItem(R.id.action_mark_unread).setTitle(markAsUneadLabel);
        if (replyAllLabel != null) {
            menu.findItem(R.id.action_reply_all).setTitle(replyAllLabel);
        }
    }

    /**
     * Shows a toast only when the failure carries an exception; a Fail without one is ignored, and
     * neither progress indicator changes.
     */
    public void onEventMainThread(GetMessageDetailsEvent.Fail fail) {
        if (fail.getEx() != null) {
            TastyToast.makeText(MessageDetailsActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Answer to markingMessage. Status 1 hides the top spinner and confirms; any other status
     * shows the server message, and the spinner stays visible.
     */
    public void onEventMainThread(UnreadMessageEvent.Success success) {
        if (success.getGenericResponse().getStatusCode() == 1) {
            topProgressBar.setVisibility(View.INVISIBLE);
            TastyToast.makeText(MessageDetailsActivity.this, "Successfully marked your message.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, success.getGenericResponse().getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    public void onEventMainThread(UnreadMessageEvent.Fail fail) {
        if (fail.getEx() != null) {
            TastyToast.makeText(MessageDetailsActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Answer to deletingMessage. On status 1 the activity finishes and a success toast is still
     * shown; any other status keeps the screen and shows the server message.
     */
    public void onEventMainThread(DeletingEvent.Success success) {
        if (success.getGenericResponse().getStatusCode() == 1) {
            topProgressBar.setVisibility(View.INVISIBLE);
            finish();
            TastyToast.makeText(MessageDetailsActivity.this, "Successfully deleted your message.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, success.getGenericResponse().getStatusMessage(), TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    public void onEventMainThread(DeletingEvent.Fail fail) {
        if (fail.getEx() != null) {
            TastyToast.makeText(MessageDetailsActivity.this, "Unable to communicate with server, please try again after sometime.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Queues an UnreadingJob for this message with the given mark type and box. The top spinner
     * shows until UnreadMessageEvent.Success arrives with status 1; without a network only a toast
     * is shown.
     */
    void markingMessage(int type) {
        if (ReusableClass.isNetworkAvailable(MessageDetailsActivity.this)) {
            topProgressBar.setVisibility(View.VISIBLE);
            ReadMessageSubmission readMessageSubmission = new ReadMessageSubmission();
            readMessageSubmission.setUserId(PreferencesData.getUserId(MessageDetailsActivity.this));
            readMessageSubmission.setMarkType(type);
            // The request takes an array of ids as strings; here it holds just the current
            // messageId.
            readMessageSubmission.setMsgIds(new String[]{String.valueOf(messageId)});
            readMessageSubmission.setMsgType(messageBox);
            MyApplication.addJobInBackground(new UnreadingJob(readMessageSubmission));
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, "Sorry no internet connection available.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Follows the same pattern as markingMessage but queues a DeletingJob, which is answered by
     * DeletingEvent.
     */
    void deletingMessage() {
        if (ReusableClass.isNetworkAvailable(MessageDetailsActivity.this)) {
            topProgressBar.setVisibility(View.VISIBLE);
            DeleteMessageSubmission deleteMessageSubmission = new DeleteMessageSubmission();
            deleteMessageSubmission.setUserId(PreferencesData.getUserId(MessageDetailsActivity.this));
            deleteMessageSubmission.setMsgIds(new String[]{String.valueOf(messageId)});
            deleteMessageSubmission.setMsgType(messageBox);
            MyApplication.addJobInBackground(new DeletingJob(deleteMessageSubmission));
        } else {
            TastyToast.makeText(MessageDetailsActivity.this, "Sorry no internet connection available.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }

    /**
     * Starts the download at once when the storage permission is already held. Otherwise it asks
     * for the permission, and onRequestPermissionsResult continues with the stored attachmentUrl.
     */
    private void havingPermission(String result) {
        attachmentUrl = result;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_RESPONSE);
        } else {
            downloading(result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_PERMISSION_RESPONSE:
                // An empty result array means the request was interrupted, and it is handled like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloading(attachmentUrl);
                } else {
                    TastyToast.makeText(MessageDetailsActivity.this, "Sorry we need the permission.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                }
                break;
        }
    }


    /**
     * Hands the link to the system DownloadManager. The file is saved under the public Downloads
     * directory, named after the last path segment, with a notification that stays after
     * completion; null or empty links are ignored. For example, a link ending in "files/report
     * 1.pdf" gives the name "report 1.pdf" and is requested with the space encoded as %20. A link
     * with no '/' uses the whole string as the name, because lastIndexOf returns -1.
     */
    private void downloading(String result) {
        if (result != null && !result.isEmpty()) {
            String filename = result.substring(result.lastIndexOf('/') + 1);
            try {
                // Only spaces are escaped; all other characters reach Uri.parse unchanged.
                Uri Download_Uri = Uri.parse(result.replaceAll(" ", "%20"));
                DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                request.setTitle(filename);
                request.setDescription("Downloading attachment..");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
            } catch (IllegalStateException e) {
                Toast.makeText(MessageDetailsActivity.this, "Please insert an SD card to download file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
