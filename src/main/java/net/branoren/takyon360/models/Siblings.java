/*
 * One sibling from the login response. MainActivity passes the first sibling's studentID to
 * Integer.parseInt, so that id must be a numeric string.
 */
package net.branoren.takyon360.models;

public class Siblings {

    private String studentID;
    private String studentName;
    private String className;
    private String profileImage;

    public String getStudentID() {
        return studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
