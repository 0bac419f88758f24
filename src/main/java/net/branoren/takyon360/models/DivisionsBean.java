/*
 * One division's id and name, each filled by Gson from the JSON key that matches it.
 */
package net.branoren.takyon360.models;

public class DivisionsBean {

    private String divId;
    private String division;

    public String getDivId() {
        return divId;
    }

    public String getDivision() {
        return division;
    }
}
