/*
 * Holds one message read from the server's JSON, used both in lists and when quoting it in a
 * reply. It has getters but no setters or constructor, so its fields are filled by reflection.
 * toString turns it back into JSON, which ComposeNewMailActivity parses into a new MessageList to
 * prefill its fields.
 */
package net.branoren.takyon360.models;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * One message, as listed in the inbox and in a thread.
 */
public class MessageList {

    private int msgId;
    private String sender;
    private String senderProfileImg;
    /**
     * Gson maps a field to the JSON key of the same name by default, so renaming this field would
     * stop the subject from being read.
     */
    private String sujbect;
    private String date;
    private String message;
    private boolean read;
    private Recipients recipients;
    private ArrayList<Attachments> attachments;

    public int getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderProfileImg() {
        return senderProfileImg;
    }

    public String getSujbect() {
        return sujbect;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public Recipients getRecipients() {
        return recipients;
    }

    public ArrayList<Attachments> getAttachments() {
        return attachments;
    }

    /**
     * The JSON form, which Gson reads back.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
