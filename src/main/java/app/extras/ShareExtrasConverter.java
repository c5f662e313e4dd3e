/*
 * Converts a share payload into a Bundle of extras, and builds a payload from extras together with
 * an original payload.
 */
package app.extras;

import android.os.Bundle;

import app.SharePayload;

public interface ShareExtrasConverter {
    Bundle createExtras(SharePayload content);

    SharePayload parseExtras(SharePayload content, Bundle extras);
}
