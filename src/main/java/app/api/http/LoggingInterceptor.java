/*
 * Writes one debug log line before each call and one after it, passing the answer on unchanged.
 */
package app.api.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the answer's status and body.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("http", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 4096 bytes without consuming the body, so the caller can still
        // read all of it.
        Log.d("http", response.code() + " " + response.peekBody(4096).string());
        return response;
    }
}
