package app.share;

/**
 * Options of a share handler.
 */
public class ShareConfig {
    /**
     * Open the share editor screen before sending.
     */
    public boolean editorEnabled;

    /**
     * False until editorEnabled is set.
     */
    public boolean isEditorEnabled() {
        return editorEnabled;
    }
}
