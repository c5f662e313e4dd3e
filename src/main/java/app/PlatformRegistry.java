package app;

/**
 * The share platforms the app is set up for.
 */
public class PlatformRegistry {

    /**
     * One platform's settings, handed to a share handler when it is attached.
     */
    public interface Platform {
    }
}
