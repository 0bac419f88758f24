/*
 * Body of the delete request: msgIds goes out as a JSON array of strings and msgType as a number,
 * 0 when unset.
 */
package net.branoren.takyon360.models;

public class DeleteMessageSubmission {

    private String userId;
    private String[] msgIds;
    private int msgType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgIds(String[] msgIds) {
        this.msgIds = msgIds;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
