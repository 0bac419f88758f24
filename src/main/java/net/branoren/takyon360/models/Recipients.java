/*
 * Member array of a message's recipients, walked by ComposeNewMailActivity for reply to all.
 */
package net.branoren.takyon360.models;

public class Recipients {

    private Members[] members;

    public Members[] getMembers() {
        return members;
    }
}
