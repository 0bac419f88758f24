/*
 * Checks the message thread screen: how each row is drawn, which compose intent each row action
 * starts and with what extras, the server changes from marking and deleting, the attachment
 * download behind the storage permission, and the error for an unknown id. The open helper signs
 * in, starts the screen for one message and waits until its rows arrive. The menu and select
 * helpers reach a row's popup through reflection, so its items can be read and fired without
 * showing it. The composed helper takes the next started intent and asserts it targets the compose
 * screen.
 */
package net.branoren.takyon360.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MessageDetailsActivityTest extends AppTestBase {

    private MessageDetailsActivity details;

    private LinearLayout open(String userName, String password, String messageId) throws Exception {
        signIn(userName, password);
        details = start(MessageDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class)
                .putExtra("MESSAGE_ID", messageId).putExtra("MESSAGE_BOX", 1));
        LinearLayout list = details.findViewById(R.id.linearLayoutMessageList);
        // Rows are added only after the server answers, so the count is polled.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The popup menu that a row's "more" icon shows.
     */
    private static PopupMenu menu(View row) throws Exception {
        // The click listener is an anonymous class that captured a local popup. The captured value
        // sits in its val$popup field, which reflection reads so the menu can be inspected without
        // showing it.
        Object listener = shadowOf((View) row.findViewById(R.id.ImageViewMore)).getOnClickListener();
        Field popup = listener.getClass().getDeclaredField("val$popup");
        popup.setAccessible(true);
        return (PopupMenu) popup.get(listener);
    }

    private static void select(View row, int itemId) throws Exception {
        PopupMenu popup = menu(row);
        // The screen's item listener is read from the popup's private field and called with the
        // menu item, as a tap on that item would.
        Field listener = PopupMenu.class.getDeclaredField("mMenuItemClickListener");
        listener.setAccessible(true);
        ((PopupMenu.OnMenuItemClickListener) listener.get(popup)).onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private Intent composed() {
        // Each call takes the next started intent off the queue, so a later call sees the
        // following action's intent.
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ComposeNewMailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void rowsShowTheThread() throws Exception {
        LinearLayout list = open("parent", "parent123", "1");
        // As the parent, message 1 has two rows. The action bar title comes from the thread, which
        // is a reply subject.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Maria Lopez", text(first.findViewById(R.id.TextViewSenderName)));
        assertEquals("Amal Haddad, Sami Haddad", text(first.findViewById(R.id.TextViewSendTo)));
        assertEquals("Dear parents, the bus leaves at 9 am.", text(first.findViewById(R.id.TextViewMessageBody)).trim());
        assertFalse(text(first.findViewById(R.id.TextViewDateTime)).isEmpty());
        assertEquals("term plan.txt", text(first.findViewById(R.id.attachmentText)));
        assertEquals("Re: Field trip on Thursday", details.getSupportActionBar().getTitle());
        assertEquals("Mark read", menu(first).getMenu().findItem(R.id.action_mark_read).getTitle());
        // The parent's row has no reply-all entry, while the teacher's row in the next test does.
        assertNull(menu(first).getMenu().findItem(R.id.action_reply_all));
    }

    @Test
    public void replyReplyAllAndForwardOpenCompose() throws Exception {
        // As the teacher, the second row of message 2 is the one whose popup offers reply-all and
        // forward.
        View row = open("teacher", "teacher123", "2").getChildAt(1);
        click(row.findViewById(R.id.ImageViewReply));
        Intent reply = composed();
        assertEquals("REPLY", reply.getStringExtra("TYPE"));
        assertEquals("Reply to sender", reply.getStringExtra("TITLE"));
        // The content extra carries the message as JSON, and the compose screen builds its subject
        // and quote from it.
        assertTrue(reply.getStringExtra("MESSAGE_CONTENT").contains("\"msgId\":2"));
        select(row, R.id.action_reply_all);
        assertEquals("REPLY_ALL_MAIL", composed().getStringExtra("TYPE"));
        select(row, R.id.action_forward);
        assertEquals("Forward mail", composed().getStringExtra("TITLE"));
    }

    @Test
    public void markingAndDeletingChangeTheServer() throws Exception {
        View row = open("parent", "parent123", "3").getChildAt(0);
        // Page 2 of the parent's inbox has two entries before the delete and one after. The read
        // flag checked is that of the second entry.
        String inbox = "{\"userId\":\"1\",\"paginationNumber\":2}";
        select(row, R.id.action_mark_unread);
        waitForToast("Successfully marked your message.");
        assertFalse(call("inbox", inbox).getAsJsonArray("messageList").get(1).getAsJsonObject().get("read").getAsBoolean());
        select(row, R.id.action_delete);
        // Deleting closes the screen, so the test waits for it to finish before querying the
        // inbox.
        waitFor(() -> details.isFinishing());
        assertEquals(1, call("inbox", inbox).getAsJsonArray("messageList").size());
    }

    @Test
    public void attachmentIsDownloadedOnceStorageIsAllowed() throws Exception {
        click(open("parent", "parent123", "1").findViewById(R.id.attachmentDownloadIcon));
        // The first tap only requests write access to storage. No permission dialog runs, so each
        // result is fed back by hand.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial gives a toast and queues no download. The grant that follows queues exactly one
        // request, at index 0.
        details.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry we need the permission.", ShadowToast.getTextOfLatestToast());
        details.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("term plan.txt", shadowOf(shadowOf(downloads).getRequest(0)).getTitle());
        // The space in the file name is percent-encoded in the download URI, while the request
        // title keeps it.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/files/term%20plan.txt"));
    }

    @Test
    public void unknownMessageShowsTheServersMessage() throws Exception {
        signIn("parent", "parent123");
        // The server's not-found message is what the toast shows.
        start(MessageDetailsActivity.class, new Intent().putExtra("MESSAGE_ID", "99"));
        waitForToast("Message not found.");
    }
}
