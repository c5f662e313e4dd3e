/*
 * Builds the text of resource and sharing errors from fixed strings.
 */
package app.utils;

/**
 * Texts of the errors that are logged or thrown.
 */
public class ErrorMessages {

    public static String describeResource(String packageName, String type, String name) {
        // For example, app, drawable and icon give "resource not found: app:drawable/icon".
        return "resource not found: " + packageName + ":" + type + "/" + name;
    }

    public static String appendHint(String message, String hint) {
        // The hint follows one space inside parentheses: "x" and "y" give "x (y)".
        return message + " (" + hint + ")";
    }

    public static class Sharing {
        public static final String INTENT_SHARE_FAILED = "sharing through the system chooser failed";
        public static final String EDITOR_NOT_FOUND = "share editor activity not found";
    }
}
