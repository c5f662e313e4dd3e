/*
 * Sets up process-wide services once, when the app process starts. attachBaseContext installs
 * multidex first. onCreate then stores the application context in a static field and registers
 * activity lifecycle callbacks. It next configures, in a fixed order, the logger, the OkGo HTTP
 * client, the Album picker, Tiny, JPush and the Umeng and share SDKs. Code anywhere can read the
 * stored context through getAppContext once onCreate has run.
 */
package com.alralin.shop.constant;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import android.content.Context;

import app.api.http.LoggingInterceptor;
import app.util.AlbumImageLoader;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zxy.tiny.Tiny;

import okhttp3.OkHttpClient;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyApplication extends MultiDexApplication {
    
    /**
     * Assigned in onCreate, so getAppContext returns null for any caller that runs before
     * Application.onCreate.
     */
    public static Context appContext;
    public MyApplication instance;
    
    public static Context getAppContext() {
        return MyApplication.appContext;
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex in attachBaseContext loads the secondary dex files before any class
        // in them is touched; anything done before this line can only use classes from the main
        // dex.
        MultiDex.install(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    
        appContext = getApplicationContext();
        instance = this;
        // Receives lifecycle callbacks only for activities created after this registration, which
        // is why it happens before the SDK setup below.
        registerActivityLifecycleCallbacks(new app.util.ActivityStack());
        
        // initHttp only adds a Logger adapter; the HTTP client itself is configured in initOkGo.
        initHttp();
        initOkGo();
        initLocale();
        initTiny();
        initJPush();
        initUmeng();
        
    }
    
    private void initLocale() {
        AlbumConfig pickerConfig = AlbumConfig.newBuilder(this)
                                        .setAlbumLoader(new AlbumImageLoader())
                                        .setLocale(Locale.getDefault())
                                        .build();
        Album.initialize(pickerConfig);
    }
    
    private void initJPush() {
        // 开启日志
        JPushInterface.setDebugMode(true);
        //初始化 JPush
        JPushInterface.init(this);
    }
    
    private void initHttp() {
        // Output from this adapter is tagged "http" and carries neither thread info nor method
        // stack lines, because methodCount is 0.
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder().tag("http")
                                  .showThreadInfo(false)
                                  .methodCount(0)
                                  .methodOffset(5)
                                  .build();
        AndroidLogAdapter printer1 = new AndroidLogAdapter(config);
        Logger.addLogAdapter(printer1);
    }
    
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new LoggingInterceptor());
        
        // Read, write and connect timeouts are each 60000 ms, that is 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Installs the custom client in OkGo as the default for all requests, with no caching and
        // a retry count of 3.
        OkGo.getInstance().init(this)
                               .setOkHttpClient(builder.build())
                               .setCacheMode(CacheMode.NO_CACHE)
                               .setCacheTime(-1L)
                               .setRetryCount(3);
    }
    
    private void initTiny() {
        Tiny.getInstance().init(this);
    }
    
    private void initUmeng() {
        // The WeChat platform keys are set before UMConfigure.init runs.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
    }
    
}
