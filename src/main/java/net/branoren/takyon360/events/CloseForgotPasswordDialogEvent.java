package net.branoren.takyon360.events;

/**
 * Posted sticky once the password is reset, to close the forgot password dialogs.
 */
public class CloseForgotPasswordDialogEvent {
}
