/*
 * Carries a password change: the user id, the current password, the new password typed twice, and
 * the client's IP. Setters alone fill it, and nothing in it compares the two new-password fields.
 */
package net.branoren.takyon360.models;

public class UpdatePasswordSubmission {

    private String userId;
    private String currentPassword;
    private String newPassword;
    private String reapeatNewPassword;
    private String client_ip;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setReapeatNewPassword(String reapeatNewPassword) {
        this.reapeatNewPassword = reapeatNewPassword;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }
}
