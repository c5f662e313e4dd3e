/*
 * Lets the user choose pictures through the Album picker and turns chosen local files into server
 * addresses. Single choice hands back one local path, while the multiple-choice overload with the
 * camera on feeds its paths into uploadImages. uploadNext walks a copied path list by index, and
 * upload calls it again with the next index only after the server answers code 0, so uploads run
 * one at a time and the shared urls list fills in the order of the paths. The listener hears once
 * at the end, or not at all if an upload fails.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.api.http.ApiCallback;
import app.api.http.HttpClient;

import com.alralin.shop.Interface.OnMultipleChoiceImageListener;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.ui.my.model.SingleImageUploadModel;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the album and uploads local images to the server.
 */
public class ImageUploader {

    /**
     * Relative endpoint path handed to HttpClient.postFile for every picture.
     */
    public static final String UPLOAD_URL = "/externalgateway/app/share/sendpic";
    /**
     * Upper bound on pictures chosen in one multiple-choice pick.
     */
    public static final int MAX_IMAGES = 9;

    public static void pickSingleImage(Activity activity, final OnSingleChoiceImageListener listener) {
        Album.image(activity)
                .singleChoice()
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // An empty result reports nothing; otherwise only the first file's local
                        // path goes back, not an uploaded URL.
                        if (!result.isEmpty()) {
                            listener.OnSingleChoiceImage(result.get(0).getPath());
                        }
                    }
                })
                .start();
    }

    /** Picks pictures and hands back their addresses on the server, once each is uploaded. */
    public static void pickMultipleImages(Activity activity, OnMultipleChoiceImageListener listener) {
        // With the camera on, the picked local paths go straight into uploadImages, so this
        // listener receives server URLs instead of paths.
        pickMultipleImages(activity, true, paths -> uploadImages(activity, paths, listener));
    }

    public static void pickMultipleImages(Activity activity, boolean camera, final OnMultipleChoiceImageListener listener) {
        Album.image(activity)
                .multipleChoice()
                .camera(camera)
                .selectCount(MAX_IMAGES)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Picked files become local paths in picker order; the listener is called
                        // even when the list is empty.
                        List<String> paths = new ArrayList<>();
                        for (AlbumFile file : result) {
                            paths.add(file.getPath());
                        }
                        listener.OnMultipleChoiceImage(paths);
                    }
                })
                .start();
    }

    /**
     * Compresses and uploads the local images one after another and hands back their server URLs, in order.
     * Entries that are already URLs are kept, and the "-1" add-button placeholder is skipped. A
     * failed upload shows its message and stops.
     */
    public static void uploadImages(Activity activity, List<String> paths, OnMultipleChoiceImageListener listener) {
        // The paths are copied so later changes to the caller's list cannot shift indexes mid-run;
        // urls starts empty and each step appends to it.
        uploadNext(activity, new ArrayList<>(paths), 0, new ArrayList<String>(), listener);
    }

    private static void uploadNext(final Activity activity, final List<String> paths, final int index,
                                   final List<String> urls, final OnMultipleChoiceImageListener listener) {
        // Reaching the end hands over every URL gathered; an empty input list reports an empty
        // list at once.
        if (index == paths.size()) {
            listener.OnMultipleChoiceImage(urls);
            return;
        }
        String path = paths.get(index);
        // The add-button placeholder adds nothing, so the result can be shorter than the input:
        // ["-1", "a.jpg"] yields one URL.
        if ("-1".equals(path)) {
            uploadNext(activity, paths, index + 1, urls, listener);
            return;
        }
        // Any entry starting with http, https included, counts as already uploaded and is kept at
        // its position to preserve order.
        if (path.startsWith("http")) {
            urls.add(path);
            uploadNext(activity, paths, index + 1, urls, listener);
            return;
        }
        // Each picture is compressed before it is sent.
        Tiny.getInstance().source(path).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean success, Bitmap bitmap, String outfile, Throwable t) {
                        // If compression fails, the uncompressed original is uploaded instead, so
                        // a compression error does not stop the chain.
                        upload(activity, paths, index, urls, listener, success ? outfile : path);
                    }
                });
    }

    private static void upload(final Activity activity, final List<String> paths, final int index,
                               final List<String> urls, final OnMultipleChoiceImageListener listener, String path) {
        // Sends the file as the multipart field named file; the answer is read into
        // SingleImageUploadModel.
        new HttpClient(activity).postFile(UPLOAD_URL, "", "file", new File(path), SingleImageUploadModel.class, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                SingleImageUploadModel result = (SingleImageUploadModel) model;
                // Only code 0 moves on, taking data as this picture's server URL.
                if (result.getCode() == 0) {
                    urls.add(result.getData());
                    uploadNext(activity, paths, index + 1, urls, listener);
                } else {
                    // A non-zero code shows the server's message and ends the chain without
                    // calling the listener; URLs gathered so far are dropped.
                    ToastUtil.showShort(activity, result.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A request error also stops here after showing its message; nothing retries.
                ToastUtil.showShort(activity, msg);
            }
        });
    }
}
