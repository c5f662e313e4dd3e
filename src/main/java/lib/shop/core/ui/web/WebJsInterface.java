package lib.shop.core.ui.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The object a web page reaches as "android" (added with addJavascriptInterface).
 */
public class WebJsInterface {

    public Activity activity;
    public WebView webView;

    /**
     * Holds the activity and its web view for as long as this object lives.
     */
    public WebJsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
