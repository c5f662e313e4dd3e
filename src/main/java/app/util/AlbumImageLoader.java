/*
 * Lets the Album picker library load images through Glide. The AlbumFile overload hands its path
 * to the String overload, which shows one empty-image drawable both while loading and on failure.
 */
package app.util;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.album.AlbumLoader;

import com.yanzhenjie.album.AlbumFile;
import com.alralin.shop.R;

public class AlbumImageLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // Loads the file by the path that albumFile.getPath() returns.
        load(imageView, albumFile.getPath());
    }

    @Override
    @SuppressLint("CheckResult")
    public void load(ImageView imageView, String imagePath) {
        // Glide's option setters change this object and return it, so the unused result of
        // error(...) is harmless; that is why the CheckResult lint is suppressed.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.ic_img_empty).placeholder(R.mipmap.ic_img_empty);
        Glide.with(imageView.getContext()).load(imagePath).apply(requestOptions).into(imageView);
    }
}
