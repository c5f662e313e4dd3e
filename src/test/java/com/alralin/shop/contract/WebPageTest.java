/*
 * Drives the web page activity under Robolectric and checks what reaches its WebView and which
 * screens it starts. Each test builds the activity with open(), and the Type extra picks the mode:
 * type 1 content is loaded as a URL, and type 2 content is loaded as HTML data whose img tags gain
 * a full-width attribute. The second test takes the WebViewClient from the WebView's shadow and
 * calls shouldOverrideUrlLoading itself. It then reads the shadow's last loaded URL, extra headers
 * and next started activity to see where each pay URL went.
 */
package com.alralin.shop.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alralin.shop.ui.home.activity.SearchGoodsListActivity;
import com.alralin.shop.ui.webUtil.MyBaseWebViewActivity;

import lib.shop.core.ui.web.WebJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen: its page, its JS interface and the pay URLs it hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Builds the activity through create, start and resume. Type and Content vary per call, while
     * the title extra is the same every time.
     */
    private static MyBaseWebViewActivity open(int type, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBaseWebViewActivity.class)
                .putExtra("Type", type).putExtra("Title", "账单").putExtra("Content", content);
        return Robolectric.buildActivity(MyBaseWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsPageWithTheJsInterface() {
        MyBaseWebViewActivity activity = open(1, "http://127.0.0.1/h5/bill");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://127.0.0.1/h5/bill", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("android") instanceof WebJsInterface);

        MyBaseWebViewActivity html = open(2, "<p>说明</p><img src=\"a.png\">");
        // Type 2 content goes through loadDataWithBaseURL, so the check reads that call's data
        // rather than the last URL. The img tag comes back with width="100%" inserted before src.
        assertEquals("<p>说明</p><img width=\"100%\" src=\"a.png\">", shadowOf(html.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void handsThePayUrlsOn() {
        MyBaseWebViewActivity activity = open(1, "http://127.0.0.1/h5/pay");
        WebView view = activity.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();

        // The client consumes the custom-scheme pay URL by returning true. Instead it starts an
        // ACTION_VIEW intent carrying the same URI, which the next lines read back.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", wechat.getDataString());

        // The client reloads the payment check page in the same WebView itself, adding a Referer
        // header. The shadow records both the URL and the extra headers of that load.
        String check = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        assertTrue(client.shouldOverrideUrlLoading(view, check));
        assertEquals(check, shadowOf(view).getLastLoadedUrl());
        assertEquals("https://www.store.example/views/dream/", shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));

        // An app list link is turned into the native goods list screen, and its type query value,
        // 2, arrives as the int extra TYPE_ID.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://h5.shop.example/views/gzf/views/app?id=3&type=2"));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("TYPE_ID", 0));
    }
}
