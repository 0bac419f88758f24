package net.branoren.takyon360.models;

/**
 * A composed mail; to and cc list recipients by name, separated by commas, and parentId is the message answered, 0 for none.
 */
public class SendMailSubmission {

    private String userId;
    private String to;
    private String cc;
    private String subject;
    private String message;
    private int parentId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
