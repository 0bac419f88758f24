package net.branoren.takyon360.models;

import java.util.ArrayList;

/**
 * Wraps the subject list nested in WeeklyPlanListResponse; unlike it, it has no status.
 */
public class SubjectListResponse {

    private ArrayList<Subjectlist> subjectlist;

    public ArrayList<Subjectlist> getSubjectlist() {
        return subjectlist;
    }
}
