/*
 * Checks how HttpClient turns backend answers into calls on an ApiModelCallback. Each test sends
 * one request, calls Backend.settle() before reading anything, and inspects the result array that
 * the callback fills. A body with a nonzero code still arrives through onSuccess as a parsed
 * model. An HTTP error status or an unreachable server arrives through onError.
 */
package com.alralin.shop.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.alralin.shop.common.BaseModel;
import com.alralin.shop.testing.Backend;
import com.lzy.okgo.model.HttpParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /** The part of the user answer this test reads. */
    public static class UserModel extends BaseModel {
        /**
         * Filled from the answer's data object; only phone is asserted.
         */
        public Data data;

        public static class Data {
            public String phone;
            public String namez;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new array for each test, because JUnit makes a new instance per test. Slot 0 is the model
     * from onSuccess, slot 1 the error code and slot 2 the error message. A slot never written
     * stays null, which the last test checks.
     */
    private final Object[] result = new Object[3];

    private final ApiModelCallback callback = new ApiModelCallback() {
        @Override
        public void onSuccess(Object model) {
            result[0] = model;
        }

        @Override
        public void onError(int code, String msg) {
            result[1] = code;
            result[2] = msg;
        }
    };

    @Before
    public void setUp() {
        Backend.start();
    }

    private void logIn(String token) {
        // commit() writes synchronously, so the token is stored before the next line sends the
        // request.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    @Test
    public void answerFillsTheCallersModelWithTheTokensUser() {
        logIn(Backend.TOKEN);
        new HttpClient(context).getWithParams("/userorg/app/user", "", new HttpParams(), UserModel.class, callback);
        Backend.settle();

        UserModel model = (UserModel) result[0];
        assertEquals(0, model.getCode());
        assertEquals(Backend.PHONE, model.data.phone);
    }

    @Test
    public void failureCodeReachesOnSuccessWithCodeAndMessage() {
        // A wrong password for the seed phone makes the backend answer code 1. That answer is
        // still delivered to onSuccess as a BaseModel carrying the message.
        HttpMap params = new HttpMap();
        params.put("type", 2);
        params.put("phone", Backend.PHONE);
        params.put("password", "wrong");
        new HttpClient(context).postMap("/userorg/app/login", "", params, BaseModel.class, callback);
        Backend.settle();

        BaseModel model = (BaseModel) result[0];
        assertEquals(1, model.getCode());
        assertEquals("手机号或密码错误", model.getMsg());
    }

    @Test
    public void httpErrorReachesOnError() {
        new HttpClient(context).getWithParams("/no/such/path", "", new HttpParams(), BaseModel.class, callback);
        Backend.settle();

        // The HTTP status becomes the onError code, so an unknown path gives 404 together with the
        // backend's no-route text.
        assertEquals(404, result[1]);
        assertEquals("no route: GET /no/such/path", result[2]);
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // Binding to port 0 takes a free port, and the try-with-resources closes the socket right
        // away, so nothing is listening there when the request is sent.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points the client at the closed port. The finally block calls Backend.start() again even
        // if the request throws, so later tests get the backend's address back.
        System.setProperty(HttpClient.BASE_URL_KEY, "http://127.0.0.1:" + port + "/");
        try {
            new HttpClient(context).postMap("/userorg/app/login", "", new HttpMap(), BaseModel.class, (ApiCallback) callback);
            Backend.settle();
        } finally {
            Backend.start();
        }

        // A connection failure is reported as code -1, and onSuccess is never called, so slot 0
        // stays null.
        assertEquals(-1, result[1]);
        assertNull(result[0]);
    }
}
