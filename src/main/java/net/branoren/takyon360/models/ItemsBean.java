/*
 * One item's title and description, as filled by Gson from the matching JSON keys.
 */
package net.branoren.takyon360.models;

public class ItemsBean {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
