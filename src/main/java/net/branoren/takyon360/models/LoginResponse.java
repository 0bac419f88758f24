/*
 * The login answer, which can also be kept as text: toString writes it as JSON, and fromJson reads
 * that text back into a new object, so it round-trips through a string. Gson includes the
 * inherited status fields.
 */
package net.branoren.takyon360.models;

import com.google.gson.Gson;

import java.util.ArrayList;

public class LoginResponse extends GenericResponse {

    private String userId;
    private String userType;
    private String name;
    private String profileImage;
    private String schoolName;
    private String language;
    private Siblings[] siblings;
    private ArrayList<Notification> notification;

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getLanguage() {
        return language;
    }

    public Siblings[] getSiblings() {
        return siblings;
    }

    public ArrayList<Notification> getNotification() {
        return notification;
    }

    /**
     * Lets the caller replace the notification list before the object is written out again with
     * toString.
     */
    public void setNotification(ArrayList<Notification> notification) {
        this.notification = notification;
    }

    /**
     * Builds a new Gson on each call; malformed JSON makes Gson throw JsonSyntaxException instead
     * of returning an object.
     */
    public static LoginResponse fromJson(String json) {
        return new Gson().fromJson(json, LoginResponse.class);
    }

    /**
     * The JSON form, which Gson reads back.
     */
    @Override
    public String toString() {
        // Gson leaves out null fields, such as a missing siblings array, and they come back null
        // through fromJson.
        return new Gson().toJson(this);
    }
}
