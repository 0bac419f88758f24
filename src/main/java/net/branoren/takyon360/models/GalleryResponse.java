/*
 * The gallery answer: the status fields from GenericResponse plus the list of entries, which is
 * null when missing.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class GalleryResponse extends GenericResponse {

    private ArrayList<GalleryBean> gallery;

    public ArrayList<GalleryBean> getGallery() {
        return gallery;
    }
}
