package lib.shop.core.ui.web;

import android.webkit.WebChromeClient;

/**
 * The app's chrome client; screens override the progress and title callbacks.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
