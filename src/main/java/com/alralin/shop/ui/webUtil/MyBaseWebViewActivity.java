/*
 * Shows either a remote page or an HTML string in a WebView inside a toolbar activity. start packs
 * a mode, a title and content into the intent, and readIntentExtras reads them back. initViews
 * then configures the WebView, installs both clients, exposes a JS bridge and finally calls load.
 * Mode 1 loads the content as a URL; any other mode rewrites it and loads it as HTML. While pages
 * load, the chrome client drives the progress bar and copies non-empty page titles into the
 * toolbar, and the view client diverts some payment and in-app links away from normal loading.
 */
package com.alralin.shop.ui.webUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import lib.shop.core.ui.web.BaseWebChromeClient;
import lib.shop.core.ui.web.BaseWebViewClient;
import lib.shop.core.ui.web.WebJsInterface;
import lib.shop.core.util.UrlUtils;
import lib.shop.core.util.helper.NetworkUtils;
import app.util.StringUtils;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.home.activity.SearchGoodsListActivity;

import java.util.HashMap;
import java.util.Map;

public class MyBaseWebViewActivity extends BaseTooBarActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public int type;  //1 : url加载; 其他 : 网页数据加载
    public String title;
    /**
     * Holds a URL when type is 1, otherwise an HTML fragment; load returns without loading
     * anything when it is empty.
     */
    public String content;
    /**
     * Exposed to page scripts as the global object named android.
     */
    public WebJsInterface jsInterface;

    /**
     * The Type, Title and Content keys must match the ones readIntentExtras reads. Type 1 means
     * content is a URL; any other value means it is HTML.
     */
    public static void start(Context context, int type, String title, String content) {
        Intent starter = new Intent(context, MyBaseWebViewActivity.class);
        starter.putExtra("Type", type);
        starter.putExtra("Title", title);
        starter.putExtra("Content", content);
        context.startActivity(starter);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_base_webview;
    }

    @Override
    public void initViews() {
        setTooBarResource(R.color.white);
        webView = (WebView) findViewById(R.id.wb_grade_distribution);
        progressBar = (ProgressBar) findViewById(R.id.pb_grade_distribution);

        // All options go onto this one WebSettings object, and a later call overrides an earlier
        // one for the same option. The user-agent gets a suffix appended with no separator, so
        // every request's User-Agent ends with that marker.
        WebSettings seting = webView.getSettings();
        //将图片调整到适合webview的大小
        seting.setUseWideViewPort(true);
        // 缩放按钮
        seting.setBuiltInZoomControls(false);
        seting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放至屏幕的大小
        seting.setUseWideViewPort(true);

        //设置User-Agent
        seting.setUserAgentString(seting.getUserAgentString().concat("h5uaapp"));

        //页面适配webView屏幕
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否显示缩放控件
        seting.setDisplayZoomControls(false);
        // 启用JS函数
        seting.setJavaScriptEnabled(true);
        // 设置可以访问文件
        seting.setAllowFileAccess(true);
        // With built-in zoom and zoom support off, the page stays at a fixed scale. The
        // TEXT_AUTOSIZING layout set below replaces the SINGLE_COLUMN value chosen above.
        seting.setBuiltInZoomControls(false);
        //是否支持缩放
        seting.setSupportZoom(false);
        //将网页按照原始的样子进行显示
        seting.setLoadWithOverviewMode(true);
        //自动调整文本
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        //网页可视化的缩放百分比
        seting.setTextZoom(100);
        // The network check runs once, when the view is set up. The cache mode does not follow
        // later connectivity changes.
        if (NetworkUtils.isNetworkConnected(this)) {          //如果可以联网
            // 不使用缓存，加载最新的
            seting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {                 //如果没有连接网络
            // 优先从缓存获取
            seting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setWebViewClient(new BaseWebViewClient() {
            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails.
                handler.cancel();
            }

            /**
             * 这个方法覆盖WebView内部打开网页的时间
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself. A pay-scheme link
                // goes to whichever app handles it through an ACTION_VIEW intent.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    // The checkout page is loaded in this same WebView with an explicit Referer
                    // header added to the request.
                    Map<String, String> Origin = new HashMap<String, String>();
                    Origin.put("Referer", "https://www.store.example/views/dream/");
                    view.loadUrl(url, Origin);
                    return true;
                } else if (url.startsWith("https://h5.shop.example/views/gzf/views/app?")) {
                    // The type query parameter picks the goods list that SearchGoodsListActivity
                    // opens in place of the page. It falls back to 0, the default passed to toInt,
                    // when the parameter is absent or not numeric.
                    int isDisplay = StringUtils.toInt((Object) UrlUtils.getUrlParam(url, "id"), 0);
                    int type = StringUtils.toInt((Object) UrlUtils.getUrlParam(url, "type"), 0);
                    SearchGoodsListActivity.startWithTypeId(MyBaseWebViewActivity.this, type);
                    return true;
                }
                // Every other link falls through to the base client's handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                //加载的进度条画面
                super.onProgressChanged(view, progress);

                // The bar is shown at most once per load and hidden at completion. For example,
                // progress 30 with a gone bar makes it visible, and progress 100 hides it again.
                if (progress < 100 && MyBaseWebViewActivity.getProgressBar(MyBaseWebViewActivity.this).getVisibility() == View.GONE) {
                    MyBaseWebViewActivity.getProgressBar(MyBaseWebViewActivity.this).setVisibility(View.VISIBLE);
                }
                if (progress == 100 && MyBaseWebViewActivity.getProgressBar(MyBaseWebViewActivity.this).getVisibility() == View.VISIBLE) {
                    MyBaseWebViewActivity.getProgressBar(MyBaseWebViewActivity.this).setVisibility(View.GONE);
                }

                // The bar value is updated on every callback, including 100 after the bar has been
                // hidden.
                MyBaseWebViewActivity.getProgressBar(MyBaseWebViewActivity.this).setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the title taken from the intent stays in the
                // toolbar.
                if (!StringUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });

        seting.setJavaScriptCanOpenWindowsAutomatically(true); //允许javascript弹窗

        // The bridge is added before load, so the first page can already call it.
        jsInterface = new WebJsInterface(this, webView);
        webView.addJavascriptInterface(jsInterface, "android");
        // Relies on readIntentExtras having already filled type and content.
        load(content);
    }

    /**
     * Static accessor the anonymous chrome client uses to reach the progress bar.
     */
    public static ProgressBar getProgressBar(MyBaseWebViewActivity mainActivity) {
        return mainActivity.progressBar;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // A missing Type extra defaults to 1, so content is treated as a URL.
        type = getIntent().getIntExtra("Type", 1);
        if (getIntent().hasExtra("Title")) {
            title = getIntent().getStringExtra("Title");
            setTitle(title);
        }
        if (getIntent().hasExtra("Content")) {
            content = getIntent().getStringExtra("Content");
        }
    }

    /**
     * Chooses between URL and HTML loading based on type. Empty content leaves the WebView blank.
     */
    private void load(String link) {
        if (StringUtils.isEmpty(link)) {
            return;
        }
        if (type == 1) {
            webView.loadUrl(link);
        } else {
            // Each replaceAll takes a regex and removes or rewrites every match in the content.
            // For example, "a\nb<img src=x>" becomes "a<br>b<img width=\"100%\" src=x>".
            String html = link.replaceAll("null", "");
            html = html.replaceAll("&", "");
            html = html.replaceAll("quot", "");
            html = html.replaceAll("nbsp;", "");
            html = html.replaceAll("\"", "\"");//双引号
            html = html.replaceAll("<", "<");
            html = html.replaceAll(">", ">");
            html = html.replaceAll("\\n", "<br>");

            // Gives every img tag a 100% width attribute so images span the view.
            html = html.replaceAll("<img", "<img width=\"100%\"");
            // With a null base URL, the HTML loads with no origin to resolve relative links
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
