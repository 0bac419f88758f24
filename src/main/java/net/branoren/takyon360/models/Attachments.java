/*
 * A link and its display name, filled by Gson from the JSON keys that match the field names.
 */
package net.branoren.takyon360.models;

public class Attachments {

    private String link;
    private String linkName;

    public String getLink() {
        return link;
    }

    public String getLinkName() {
        return linkName;
    }
}
