/*
 * The list of class divisions read by Gson; unlike the other answers it carries no status fields.
 */
package net.branoren.takyon360.models;

import java.util.ArrayList;

public class ClassesListResponse {

    private ArrayList<DivisionsBean> divisions;

    public ArrayList<DivisionsBean> getDivisions() {
        return divisions;
    }
}
