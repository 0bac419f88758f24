/*
 * Has only a success event; UpdatePasswordJob posts its failures as EditAccountEvent.Fail instead.
 */
package net.branoren.takyon360.events;

import net.branoren.takyon360.models.GenericResponse;

public class UpdatePasswordEvent {

    public static class Success extends GenericResponseEvent {
        public Success(GenericResponse genericResponse) {
            super(genericResponse);
        }
    }
}
