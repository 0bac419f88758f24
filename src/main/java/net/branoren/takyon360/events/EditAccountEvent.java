package net.branoren.takyon360.events;

/**
 * The account update jobs post their failures as EditAccountEvent.Fail.
 */
public class EditAccountEvent {

    public static class Fail extends FailEvent {
        public Fail(String ex) {
            super(ex);
        }
    }
}
