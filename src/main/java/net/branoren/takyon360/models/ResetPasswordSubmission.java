package net.branoren.takyon360.models;

/**
 * Asks for a reset OTP by user name and email, or resets the password with that OTP.
 */
public class ResetPasswordSubmission {

    private String userName;
    private String VEmail;
    private String otp;
    private String newPassword;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVEmail(String VEmail) {
        this.VEmail = VEmail;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
