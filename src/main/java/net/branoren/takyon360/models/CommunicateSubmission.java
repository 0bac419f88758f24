/*
 * Body of the inbox request. Gson leaves null strings out by default, while paginationNumber is
 * always written and goes out as 0 when never set.
 */
package net.branoren.takyon360.models;

public class CommunicateSubmission {

    private String userId;
    private String searchText;
    private int paginationNumber;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setPaginationNumber(int paginationNumber) {
        this.paginationNumber = paginationNumber;
    }
}
