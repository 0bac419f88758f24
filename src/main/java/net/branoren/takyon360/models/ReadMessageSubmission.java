/*
 * Has setters only, so its values are read out by reflection. msgIds holds string ids, while
 * MessageList keeps msgId as an int, so each id must be converted when the array is built.
 */
package net.branoren.takyon360.models;

/**
 * Marks messages read (markType 1) or unread (0) in the box msgType.
 */
public class ReadMessageSubmission {

    private String userId;
    private int markType;
    private String[] msgIds;
    private int msgType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public void setMsgIds(String[] msgIds) {
        this.msgIds = msgIds;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
