/*
 * Backs the XPopup image viewer with Glide: loadImage shows any model Glide accepts, and
 * getImageFile fetches the same model and returns the cached file.
 */
package app.util;

import androidx.annotation.NonNull;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import com.alralin.shop.R;

import java.io.File;

public class GlideImageEngine implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object data, @NonNull ImageView imageView) {
        Glide.with(imageView)
                .load(data)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_img_empty).override(Integer.MIN_VALUE))
                .into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object data) {
        try {
            // submit().get() blocks the calling thread until the download completes; any failure
            // is printed and null is returned.
            return Glide.with(context)
                    .downloadOnly()
                    .load(data)
                    .submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
