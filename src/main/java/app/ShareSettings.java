package app;

/**
 * Share settings common to every platform.
 */
public class ShareSettings {
    /**
     * Title of the system chooser that the intent share opens.
     */
    public static String chooserTitle = "分享";
}
