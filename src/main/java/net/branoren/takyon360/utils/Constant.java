package net.branoren.takyon360.utils;

public class Constant {
    /**
     * The mail box of received messages, sent as msgType.
     */
    public static final int INBOX = 1;
}
