package common.project.app.network;

import android.app.Activity;

import app.api.http.ApiModelCallback;
import app.api.http.HttpClient;

import com.alralin.shop.http.HttpStringCallBack;
import com.lzy.okgo.model.HttpParams;

/**
 * The app's requests under another name: a thin layer over HttpClient (request).
 */
public class ApiRequest {

    public HttpClient client;

    public ApiRequest(Activity activity) {
        client = new HttpClient(activity);
    }

    public <T> void request(String url, String tag, HttpParams params, Class<T> clazz, HttpStringCallBack callback) {
        client.getWithParams(url, tag, params, clazz, callback(callback));
    }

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
}
