/*
 * Body of the message details request: the user id and the numeric id of one message, which is 0
 * if unset.
 */
package net.branoren.takyon360.models;

public class MessageDetailsSubmission {

    private String userId;
    private int msgId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
