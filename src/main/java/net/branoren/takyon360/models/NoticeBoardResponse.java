/*
 * Notice board reply: a status plus the categories MainActivity offers in its picker dialog.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class NoticeBoardResponse extends GenericResponse {

    private ArrayList<CategoriesBeanX> categories;

    public ArrayList<CategoriesBeanX> getCategories() {
        return categories;
    }
}
