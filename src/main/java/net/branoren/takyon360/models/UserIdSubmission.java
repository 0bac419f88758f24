/*
 * Carries just the user id; MainActivity builds one for its notice board and student details jobs.
 */
package net.branoren.takyon360.models;

public class UserIdSubmission {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
