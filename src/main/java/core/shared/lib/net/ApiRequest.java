/*
 * Wraps one HttpClient made from the given Activity. Each request method forwards its arguments
 * unchanged and converts the app's callback into the client's type: get uses ApiModelCallback,
 * while the post and upload methods use ApiCallback. Both adapters pass onSuccess through and turn
 * onError(code, msg) into onFailure(code, msg).
 */
package core.shared.lib.net;

import android.app.Activity;

import app.api.http.ApiCallback;
import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.alralin.shop.http.HttpMap;
import com.alralin.shop.http.HttpPostCallBack;
import com.alralin.shop.http.HttpStringCallBack;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * The app's requests under another name: a thin layer over HttpClient (get, postMap, postParams, uploadFile).
 */
public class ApiRequest {

    public HttpClient client;

    public ApiRequest(Activity activity) {
        client = new HttpClient(activity);
    }

    public <T> void get(String url, String tag, HttpParams params, Class<T> clazz, HttpStringCallBack callback) {
        client.getWithParams(url, tag, params, clazz, callback(callback));
    }

    public <T> void postMap(String url, String tag, HttpMap params, Class<T> clazz, HttpPostCallBack callback) {
        client.postMap(url, tag, params, clazz, callback(callback));
    }

    /**
     * RequestParams extends HttpMap, so it goes through the same client postMap call as postMap.
     */
    public <T> void postParams(String url, String tag, RequestParams params, Class<T> clazz, HttpPostCallBack callback) {
        client.postMap(url, tag, params, clazz, callback(callback));
    }

    public <T> void uploadFile(String url, String tag, String key, File file, Class<T> clazz, HttpPostCallBack callback) {
        client.postFile(url, tag, key, file, clazz, callback(callback));
    }

    /**
     * Which of the two callback overloads runs is fixed at compile time by the argument's declared
     * type, HttpStringCallBack or HttpPostCallBack.
     */
    private static ApiModelCallback callback(final HttpStringCallBack callback) {
        return new ApiModelCallback() {
            @Override
            public void onSuccess(Object model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }

    private static ApiCallback callback(final HttpPostCallBack callback) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                callback.onSuccess(model);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }
}
