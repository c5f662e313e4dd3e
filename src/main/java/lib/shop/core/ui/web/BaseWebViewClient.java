package lib.shop.core.ui.web;

import android.webkit.WebViewClient;

/**
 * The app's web view client: pages open inside the web view; screens override what they hand on.
 */
public class BaseWebViewClient extends WebViewClient {
}
