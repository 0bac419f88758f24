/*
 * Drives the compose screen for a reply-all and a forward of one seeded message, then queries the
 * server directly to check delivery. The compose helper signs in first so the screen has a
 * session, stores the label the To field uses as its hint, and starts the screen with extras
 * naming the mode, the title and the message JSON it works from. The reply-all test checks the
 * prefilled fields, sends, waits for the screen to finish and reads both recipients' inboxes. The
 * forward test checks the empty-recipient and unknown-recipient refusals.
 */
package net.branoren.takyon360.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.branoren.takyon360.AppTestBase;
import net.branoren.takyon360.R;
import net.branoren.takyon360.utils.SharedPreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ComposeNewMailActivityTest extends AppTestBase {

    /**
     * The message JSON spells the subject key "sujbect", the same key the server's inbox answer
     * uses, and the compose screen builds its Re: and Fwd: subjects from it.
     */
    private static final String MESSAGE = "{\"msgId\":1,\"sender\":\"Amal Haddad\",\"sujbect\":\"Field trip\",\"message\":\"<b>Hi</b>\","
            + "\"recipients\":{\"members\":[{\"name\":\"Maria Lopez\"},{\"name\":\"Sami Haddad\"}]}}";

    private ComposeNewMailActivity compose(String type) throws Exception {
        signIn("teacher", "teacher123");
        // The compose screen reads its To hint from this preference, and the reply-all test reads
        // the same value back as the hint.
        SharedPreferenceStore.storeValue(RuntimeEnvironment.getApplication(), "MAIL_To_label", "Send to");
        return start(ComposeNewMailActivity.class, new Intent().putExtra("TYPE", type).putExtra("TITLE", "Answer").putExtra("MESSAGE_CONTENT", MESSAGE));
    }

    @Test
    public void replyAllIsPrefilledAndSendingDeliversToEachRecipient() throws Exception {
        ComposeNewMailActivity compose = compose("REPLY_ALL_MAIL");
        assertEquals("Answer", compose.getSupportActionBar().getTitle());
        assertEquals("Send to", ((EditText) compose.findViewById(R.id.EditTextTo)).getHint().toString());
        assertEquals("Amal Haddad, Sami Haddad", text(compose.findViewById(R.id.EditTextTo)));
        assertEquals("Re: Field trip", text(compose.findViewById(R.id.EditTextSubject)));
        assertTrue(text(compose.findViewById(R.id.EditTextMessage)).contains("Amal Haddad wrote:\nHi"));
        click(compose.findViewById(R.id.SendButton));
        // Sending is asynchronous, so the screen finishing is the signal that the send is done
        // before the inboxes are queried.
        waitFor(() -> compose.isFinishing());
        // Both recipient accounts are checked by user id, and the first entry of each inbox is
        // taken as its newest message.
        for (String userId : new String[]{"1", "11"}) {
            JsonObject newest = call("inbox", "{\"userId\":\"" + userId + "\",\"paginationNumber\":1}").getAsJsonArray("messageList").get(0).getAsJsonObject();
            assertEquals("Re: Field trip", newest.get("sujbect").getAsString());
        }
        // The parent sees message 1 as a two-row thread in the details test, so three entries here
        // means the reply was added to that thread.
        assertEquals(3, call("messageDetails", "{\"userId\":\"1\",\"msgId\":1}").getAsJsonArray("messageList").size());
    }

    @Test
    public void forwardStartsWithoutRecipientsAndUnknownOrMissingOnesAreRefused() throws Exception {
        ComposeNewMailActivity compose = compose("FORWARD");
        assertEquals("Fwd: Field trip", text(compose.findViewById(R.id.EditTextSubject)));
        click(compose.findViewById(R.id.SendButton));
        // The empty-To check gives its toast right after the click, so no wait is needed.
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        // One known name and one unknown name are sent together, and the expected toast names only
        // the unknown one.
        type(compose.findViewById(R.id.EditTextTo), "parent, Nobody");
        click(compose.findViewById(R.id.SendButton));
        waitForToast("Unknown recipient: Nobody");
    }
}
