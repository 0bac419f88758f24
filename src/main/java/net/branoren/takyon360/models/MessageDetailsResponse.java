/*
 * The message details answer: the status from GenericResponse, the messages as an array, and label
 * texts for the reply, reply all, forward, delete and read-state actions.
 */
package net.branoren.takyon360.models;

public class MessageDetailsResponse extends GenericResponse {

    private MessageList[] messageList;
    private String replyAllLabel;
    private String replyLabel;
    private String forwardMailLabel;
    private String deleteLabel;
    private String markAsReadLabel;
    /**
     * Gson reads the key markAsUneadLabel exactly as it is spelled here, so the field name must
     * match the server's key.
     */
    private String markAsUneadLabel;

    public MessageList[] getMessageList() {
        return messageList;
    }

    public String getReplyAllLabel() {
        return replyAllLabel;
    }

    public String getReplyLabel() {
        return replyLabel;
    }

    public String getForwardMailLabel() {
        return forwardMailLabel;
    }

    public String getDeleteLabel() {
        return deleteLabel;
    }

    public String getMarkAsReadLabel() {
        return markAsReadLabel;
    }

    public String getMarkAsUneadLabel() {
        return markAsUneadLabel;
    }
}
