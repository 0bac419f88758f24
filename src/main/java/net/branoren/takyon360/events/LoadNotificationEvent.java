package net.branoren.takyon360.events;

/**
 * Posted sticky once a sibling's login response is stored, so the home screen reloads it.
 */
public class LoadNotificationEvent {

    public static class Success {
        private final boolean readStatus;
        private final int siblingId;

        public Success(boolean readStatus, int siblingId) {
            this.readStatus = readStatus;
            this.siblingId = siblingId;
        }

        public boolean getReadStatus() {
            return readStatus;
        }

        public int getSiblingId() {
            return siblingId;
        }
    }
}
