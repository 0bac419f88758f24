/*
 * The inbox answer: the status from GenericResponse, label texts for the compose, inbox, sent, CC,
 * to, group and subject captions, and the list of messages. Gson matches each field to the JSON
 * key of exactly the same name.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class CommunicateResponse extends GenericResponse {

    private String composeLabel;
    private String inboxLabel;
    private String sentItemsLabel;
    /**
     * Gson reads this from the key CCLabel exactly, so renaming the field changes the key it
     * expects.
     */
    private String CCLabel;
    private String toLabel;
    private String groupLabel;
    private String subjectLabel;
    private ArrayList<MessageList> messageList;

    public String getComposeLabel() {
        return composeLabel;
    }

    public String getInboxLabel() {
        return inboxLabel;
    }

    public String getSentItemsLabel() {
        return sentItemsLabel;
    }

    public String getCCLabel() {
        return CCLabel;
    }

    public String getToLabel() {
        return toLabel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public String getSubjectLabel() {
        return subjectLabel;
    }

    public ArrayList<MessageList> getMessageList() {
        return messageList;
    }
}
