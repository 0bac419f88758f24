/*
 * One gallery entry: a title and the image value, exactly as the server sends them.
 */
package net.branoren.takyon360.models;

public class GalleryBean {

    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
