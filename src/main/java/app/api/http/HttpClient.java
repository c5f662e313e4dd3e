/*
 * Every public send method ends in the same two steps: builder makes the URL, query and token
 * header, and send enqueues the call and routes its outcome. GET and DELETE carry HttpParams as
 * query parameters, POST, PUT and deleteMap carry a JSON body, and postFile carries a one-part
 * form. The OkGo retry count and the stored token are read again for each request, so a change to
 * either applies to the next call. Both the model and any error reach the callback through a
 * Handler on the main looper.
 */
package app.api.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alralin.shop.common.BaseGsonModel;
import com.alralin.shop.common.BaseModel;
import com.alralin.shop.http.HttpMap;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to its server through the OkHttpClient set up in OkGo. The server's address
 * is the setting {@link #BASE_URL_KEY} (a system property), by default a server on this machine. The
 * user's token goes in the "token" header. The answer is read with Gson into the caller's model class and
 * handed to the callback on the main thread: onSuccess whatever its code (callers check getCode() == 0),
 * onError when there is no answer (code -1), an HTTP error (its status) or a body that is not the model.
 */
public class HttpClient {

    /**
     * Read by getBaseUrl on every request; the value must parse as an http or https URL, or
     * builder has no base to resolve against.
     */
    public static final String BASE_URL_KEY = "app.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by send and message on OkHttp's threads; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Used only to read the token preferences in builder, so it must be set before any request.
     */
    public Context context;

    public HttpClient(Context context) {
        this.context = context;
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL);
    }

    public <T> void getWithParams(String url, String tag, HttpParams params, Class<T> clazz, ApiModelCallback callback) {
        send(builder(url, tag, params).get(), clazz, callback);
    }

    /**
     * request and requestParams are the same GET as getWithParams.
     */
    public <T> void request(String url, String tag, HttpParams params, Class<T> clazz, ApiModelCallback callback) {
        getWithParams(url, tag, params, clazz, callback);
    }

    public <T> void requestParams(String url, String tag, HttpParams params, Class<T> clazz, ApiModelCallback callback) {
        getWithParams(url, tag, params, clazz, callback);
    }

    public <T> void deleteWithParams(String url, String tag, HttpParams params, Class<T> clazz, ApiModelCallback callback) {
        send(builder(url, tag, params).delete(), clazz, callback);
    }

    /**
     * postMap and post are the same: the HttpMap is turned into JSON and posted.
     */
    public <T> void postMap(String url, String tag, HttpMap params, Class<T> clazz, ApiCallback callback) {
        postJson(url, tag, params.tojson(), clazz, callback);
    }

    public <T> void post(String url, String tag, HttpMap params, Class<T> clazz, ApiCallback callback) {
        postJson(url, tag, params.tojson(), clazz, callback);
    }

    public <T> void putMap(String url, String tag, HttpMap params, Class<T> clazz, ApiCallback callback) {
        putJson(url, tag, params.tojson(), clazz, callback);
    }

    /**
     * A DELETE that carries the map as a JSON body, unlike deleteWithParams, which puts its params
     * in the query.
     */
    public <T> void deleteMap(String url, String tag, HttpMap params, Class<T> clazz, ApiCallback callback) {
        send(builder(url, tag, null).delete(body(params.tojson())), clazz, callback);
    }

    public <T> void postJson(String url, String tag, JSONObject json, Class<T> clazz, ApiCallback callback) {
        send(builder(url, tag, null).post(body(json)), clazz, callback);
    }

    public <T> void putJson(String url, String tag, JSONObject json, Class<T> clazz, ApiCallback callback) {
        send(builder(url, tag, null).put(body(json)), clazz, callback);
    }

    /**
     * Sends the json with PUT: the app calls it to change what postJson made.
     */
    public <T> void requestJson(String url, String tag, JSONObject json, Class<T> clazz, ApiCallback callback) {
        putJson(url, tag, json, clazz, callback);
    }

    /**
     * The file is streamed as one form part named key, with the file's own name and a generic
     * binary type.
     */
    public <T> void postFile(String url, String tag, String key, File file, Class<T> clazz, ApiCallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        send(builder(url, tag, null).post(body), clazz, callback);
    }

    private RequestBody body(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }

    private Request.Builder builder(String url, String tag, HttpParams params) {
        HttpUrl.Builder httpUrl = HttpUrl.parse(getBaseUrl()).resolve(url).newBuilder();
        if (params != null) {
            // Each value of a key becomes its own parameter: id with values 1 and 2 gives
            // ?id=1&id=2.
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    httpUrl.addQueryParameter(entry.getKey(), value);
                }
            }
        }
        // The token that UserSession keeps ("token" in the preferences "user_info").
        String token = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", "");
        // The header is always sent; with no stored token its value is empty.
        return new Request.Builder().url(httpUrl.build()).tag(tag).header("token", token);
    }

    private void send(Request.Builder request, final Class<?> clazz, final ApiCallback callback) {
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            // The count lives in this one callback object, which is re-enqueued with each clone,
            // so a retry count of 3 allows up to 4 attempts in all.
            int retries = OkGo.getInstance().getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries-- > 0) {
                    // Only failures with no answer are retried; an HTTP error status arrives in
                    // onResponse and is not retried.
                    call.clone().enqueue(this);
                } else {
                    error(callback, -1, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status is checked, so that an error answer's msg
                    // can be shown.
                    body = response.body().string();
                } catch (IOException e) {
                    error(callback, -1, String.valueOf(e.getMessage()));
                    return;
                }
                if (!response.isSuccessful()) {
                    error(callback, response.code(), message(body, response.message()));
                    return;
                }
                final Object model;
                try {
                    // A caller that asks for the base model gets it as BaseGsonModel.
                    model = gson.fromJson(body, clazz == BaseModel.class ? BaseGsonModel.class : clazz);
                } catch (RuntimeException e) {
                    // Gson wraps malformed JSON or a type mismatch in a RuntimeException, which
                    // ends as code -1 with its message.
                    error(callback, -1, String.valueOf(e.getMessage()));
                    return;
                }
                // Gson returns null for an empty body, so a 200 with nothing in it is reported as
                // an error rather than as a null model.
                if (model == null) {
                    error(callback, -1, "empty answer");
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(model);
                    }
                });
            }
        });
    }

    /**
     * The msg of an error answer in the server's shape, else the HTTP reason.
     */
    private static String message(String body, String reason) {
        try {
            // An empty body makes fromJson return null and the call throw, which falls back to the
            // HTTP reason as well.
            return gson.fromJson(body, BaseGsonModel.class).getMsg();
        } catch (RuntimeException e) {
            return reason;
        }
    }

    /**
     * Each error is posted to the main looper, so onError runs on the UI thread just as onSuccess
     * does.
     */
    private static void error(final ApiCallback callback, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }
}
