/*
 * Builds one multipart POST per share, sends it synchronously on OkGo's client and turns the JSON
 * answer into a ShareResponse.
 */
package app.net;

import app.api.http.HttpClient;
import app.net.base.BaseResponse;
import app.net.base.ShareRequest;
import app.net.results.ShareResponse;

import com.lzy.okgo.OkGo;
import com.umeng.socialize.media.UMImage;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends shares through the app's server. The calls block: run them off the main thread.
 */
public class RestApi {
    public static final String SHARE_PICTURE_PATH = "/externalgateway/app/share/sendpic";
    public static final String SHARE_TEXT_PATH = "/externalgateway/app/share";

    /**
     * Posts the share as a multipart form; a picture file goes under "file" to the picture path.
     * Returns the server's answer, or null when none came.
     */
    public static BaseResponse doShare(ShareRequest request) {
        // Only a UMImage can supply a file; other media, or an image that yields no file, send the
        // text form alone.
        File file = request.media instanceof UMImage ? ((UMImage) request.media).asFileImage() : null;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("platform", request.platform)
                .addFormDataPart("text", String.valueOf(request.text))
                .addFormDataPart("shareName", String.valueOf(request.shareName))
                .addFormDataPart("mode", String.valueOf(request.mode));
        if (file != null) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request httpRequest = new Request.Builder()
                .url(HttpUrl.parse(HttpClient.getBaseUrl()).resolve(file != null ? SHARE_PICTURE_PATH : SHARE_TEXT_PATH))
                .post(body.build())
                .build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(httpRequest).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            ShareResponse answer = new ShareResponse();
            // The JSON code wins; when it is absent the HTTP status stands in, so an answer of 200
            // with no code is not ok.
            answer.statusCode = json.optInt("code", response.code());
            answer.message = json.optString("msg");
            return answer;
        } catch (Exception e) {
            // A network failure or a body that isn't a JSON object ends here as null.
            return null;
        }
    }
}
