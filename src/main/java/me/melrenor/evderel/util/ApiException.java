package me.melrenor.evderel.util;

/**
 * A failed request: the server's code and message, or a local code for a network or data failure.
 * The message is shown to the user.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
