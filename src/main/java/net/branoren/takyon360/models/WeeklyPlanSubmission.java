package net.branoren.takyon360.models;

/**
 * Asks for the latest weekly plans (isLatest 1) or for those of a class, an optional subject and a dd/MM/yyyy date range.
 */
public class WeeklyPlanSubmission {

    private String type;
    private String fromDate;
    private String toDate;
    private int isLatest;
    private String userId;
    private String Div_Id;
    private String Sub_Id;

    public void setType(String type) {
        this.type = type;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setIsLatest(int isLatest) {
        this.isLatest = isLatest;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDiv_Id(String Div_Id) {
        this.Div_Id = Div_Id;
    }

    public void setSub_Id(String Sub_Id) {
        this.Sub_Id = Sub_Id;
    }
}
