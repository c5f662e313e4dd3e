package lib.shop.core.util;

import android.net.Uri;

/**
 * Reads the parameters of a URL.
 */
public class UrlUtils {

    /**
     * @return the value of the query parameter name, or null when the URL has none
     */
    public static String getUrlParam(String url, String name) {
        // A repeated parameter gives its first value, decoded.
        return Uri.parse(url).getQueryParameter(name);
    }
}
