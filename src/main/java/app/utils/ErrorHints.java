package app.utils;

/**
 * Hints appended to error messages.
 */
public class ErrorHints {

    /**
     * Through ErrorMessages.appendHint, it is added in parentheses after the message.
     */
    public static final String RESOURCE_MISSING = "check that the resource is declared under res/";
}
