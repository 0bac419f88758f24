package net.branoren.takyon360.models;

import com.google.gson.Gson;

/**
 * Credentials for signing in; siblingId picks the child a parent signs in for.
 */
public class LoginSubmission {

    private String userName;
    private String password;
    private String siblingId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSiblingId(String siblingId) {
        this.siblingId = siblingId;
    }

    /**
     * The JSON form, which Gson reads back.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
