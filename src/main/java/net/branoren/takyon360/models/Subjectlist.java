/*
 * One subject's id and name, both strings, read only through getters.
 */
package net.branoren.takyon360.models;

public class Subjectlist {

    private String subject_id;
    private String subject_name;

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
