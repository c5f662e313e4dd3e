package com.alralin.shop.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.http.HttpClient;
import app.ui.base.UserSession;

import com.alralin.shop.server.StubServer;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Dispatcher;

/**
 * The backend stand-in for tests: start() starts it once per JVM on a free port (a call from another test
 * class puts its seed records back) and points the app's base
 * URL at it; settle() runs the main looper until no request is in flight and nothing is left to run.
 * The seed user (stubs/server/data/http.json) is logged in when its token {@link #TOKEN} is saved.
 */
public final class Backend {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    public static final String TOKEN = "token-13800138000";

    private static StubServer server;
    private static String lastCaller;

    private Backend() {
    }

    public static synchronized StubServer start() {
        // Each test has a new application: the session singleton must not keep the last one's preferences.
        UserSession.instance = null;
        // The first class on the stack whose name ends in "Test" is the caller. It is "" when none
        // does, and then the records are never reset. Tests of one class share the server's
        // records, so a test's changes stay visible to the tests of the same class that run after
        // it.
        String caller = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(name -> name.endsWith("Test")).findFirst().orElse(""));
        try {
            if (server == null) {
                // Port 0 lets the system pick a free port.
                server = new StubServer(0);
            } else if (!caller.isEmpty() && !caller.equals(lastCaller)) {
                server.reset();
            }
            lastCaller = caller;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This is set on every start because each test builds a new application that reads the
        // base URL.
        System.setProperty(HttpClient.BASE_URL_KEY, server.url());
        return server;
    }

    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // 2000 rounds with a 5 ms sleep give roughly the 10 s limit named in the error.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both counts and the looper are checked. A response handled on the main looper can
            // start another request, so the loop goes on until neither has work left.
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests still running after 10 s");
    }
}
