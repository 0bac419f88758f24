/*
 * One member's name, read by Gson from the name key.
 */
package net.branoren.takyon360.models;

public class Members {

    private String name;

    public String getName() {
        return name;
    }
}
