/*
 * A named category and its items, as read by Gson; items stays null when its key is missing.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class CategoriesBeanX {

    private String category;
    private ArrayList<ItemsBean> items;

    public String getCategory() {
        return category;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }
}
