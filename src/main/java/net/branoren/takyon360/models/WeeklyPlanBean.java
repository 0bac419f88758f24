/*
 * One weekly plan entry: its date, division, subject and plan text, all strings read only through
 * getters.
 */
package net.branoren.takyon360.models;

public class WeeklyPlanBean {

    private String date;
    private String division;
    private String subject;
    private String plan;

    public String getDate() {
        return date;
    }

    public String getDivision() {
        return division;
    }

    public String getSubject() {
        return subject;
    }

    public String getPlan() {
        return plan;
    }
}
