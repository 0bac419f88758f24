package net.branoren.takyon360.models;

import java.util.ArrayList;

/**
 * Weekly plan reply. Besides the status it carries the plans, the class and subject lists for the
 * filters, and the title and labels for the screen as text from the server. classes and subjects
 * are nested response objects, so their lists sit one getter deeper.
 */
public class WeeklyPlanListResponse extends GenericResponse {

    private ArrayList<WeeklyPlanBean> weeklyPlans;
    private ClassesListResponse classes;
    private SubjectListResponse subjects;
    private String title;
    private String latestViewButtonLevel;
    private String startDateLabel;
    private String endDateLabel;
    private String selectClassLabel;
    private String selectSubjectLabel;

    public ArrayList<WeeklyPlanBean> getWeeklyPlans() {
        return weeklyPlans;
    }

    public ClassesListResponse getClasses() {
        return classes;
    }

    public SubjectListResponse getSubjects() {
        return subjects;
    }

    public String getTitle() {
        return title;
    }

    public String getLatestViewButtonLevel() {
        return latestViewButtonLevel;
    }

    public String getStartDateLabel() {
        return startDateLabel;
    }

    public String getEndDateLabel() {
        return endDateLabel;
    }

    public String getSelectClassLabel() {
        return selectClassLabel;
    }

    public String getSelectSubjectLabel() {
        return selectSubjectLabel;
    }
}
