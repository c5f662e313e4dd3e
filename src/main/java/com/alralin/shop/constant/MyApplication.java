package com.alralin.shop.constant;

import a.v.c_2;

import android.content.Context;

import app.api.http.LoggingInterceptor;
import app.util.AlbumImageLoader;

import c.l.a.a_2;
import c.l.a.j_2;
import c.l.a.l;
import c.o.a.b_2;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.zxy.tiny.Tiny;

import h.z;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyApplication extends c_2 {
    
    /**
     * Static so code without a Context can reach the application context; set only once onCreate
     * has run, so it is null before that.
     */
    public static Context appContext;
    public MyApplication instance;
    
    /**
     * Returns null if called before onCreate has set the field.
     */
    public static Context getAppContext() {
        return MyApplication.appContext;
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate, so anything it installs
        // is ready for every init step below.
        a.v.b_2.d(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    
        // Set before the init calls so any of them that reads getAppContext gets a non-null value.
        appContext = getApplicationContext();
        instance = this;
        
        initHttp();
        initOkGo();
        initLocale();
        initTiny();
        initJPush();
        initUmeng();
        
    }
    
    private void initLocale() {
        c.o.a.c_2 pickerConfig = c.o.a.c_2.a(this)
                                        .a(new AlbumImageLoader())
                                        .a(Locale.getDefault())
                                        .a();
        b_2.a(pickerConfig);
    }
    
    private void initJPush() {
        // 开启日志
        JPushInterface.setDebugMode(true);
        //初始化 JPush
        JPushInterface.init(this);
    }
    
    private void initHttp() {
        l config = l.a().a("http")
                                  .a(false)
                                  .a(0)
                                  .b(5)
                                  .a();
        a_2 printer1 = new a_2(config);
        j_2.a(printer1);
    }
    
    private void initOkGo() {
        z.b_2 builder = new z.b_2();
        builder.a(new LoggingInterceptor());
        
        // All three timeouts are 60000 ms, i.e. 60 seconds each.
        builder.d(60000L, TimeUnit.MILLISECONDS);
        builder.e(60000L, TimeUnit.MILLISECONDS);
        builder.b(60000L, TimeUnit.MILLISECONDS);
        // No caching and a cache time of -1, so each request goes to the network; a failed request
        // is tried up to 3 more times.
        OkGo.getInstance().init(this)
                               .setOkHttpClient(builder.a())
                               .setCacheMode(CacheMode.NO_CACHE)
                               .setCacheTime(-1L)
                               .setRetryCount(3);
    }
    
    private void initTiny() {
        Tiny.getInstance().init(this);
    }
    
    private void initUmeng() {
        c.n.f.b_2.f("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        c.n.b.b_2.c(false);
        c.n.b.b_2.a(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
    }
    
}
