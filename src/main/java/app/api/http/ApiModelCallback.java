package app.api.http;

/**
 * The callback of HttpClient's reads (getWithParams, request, ...): as ApiCallback.
 */
public interface ApiModelCallback extends ApiCallback {
}
