package app.api.http;

/**
 * Result of a request sent by HttpClient, on the main thread: onSuccess gets the answer read into the
 * caller's model class (whatever its code); onError gets a failed request (no answer, an HTTP error or
 * a body that is not the model) with its code and message.
 */
public interface ApiCallback {

    void onSuccess(Object model);

    void onError(int code, String msg);
}
