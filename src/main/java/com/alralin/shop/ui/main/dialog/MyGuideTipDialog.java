/*
 * Steps through five guide images in one popup, one image per tap. onCreate resets the step index
 * and shows the first image. Each tap calls showNextGuide, which loads the image at the current
 * index and then advances the index. Once the index has passed the last image, it stores a value
 * under the key "GUIDE_TIP" and dismisses the popup.
 */
package com.alralin.shop.ui.main.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.ImageLoader2;
import com.shop.lib.utils.SpUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.alralin.shop.R;

/**
 * 描述：引导提示
 */
public class MyGuideTipDialog extends BasePopupView implements View.OnClickListener {

    public ImageView guideImage;

    public int[] guideImages = {
            R.mipmap.ic_guide_tip_one,
            R.mipmap.ic_guide_tip_two,
            R.mipmap.ic_guide_tip_three,
            R.mipmap.ic_guide_tip_four,
            R.mipmap.ic_guide_tip_five,
    };

    /**
     * Index of the next image to show, not of the one on screen. After the fifth image it is 5, so
     * the next tap takes the else branch.
     */
    public int currentIndex = 0;

    public MyGuideTipDialog(@NonNull Context context) {
        super(context);
    }

    private void showNextGuide() {
        if (currentIndex < guideImages.length) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            ImageLoader2.loadWithOptions(getContext(), guideImages[currentIndex], options, guideImage);
            currentIndex++;
        } else {
            // Reached on the fifth tap after the popup opens, since onCreate has already shown the
            // first image.
            SpUtils.put(getContext(), "GUIDE_TIP", "123");
            dismiss();
        }
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout.dialog_my_guide_tip;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        guideImage = findViewById(R.id.iv_my_guide_tip);
        guideImage.setOnClickListener(this);

        currentIndex = 0;
        showNextGuide();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_my_guide_tip:
                showNextGuide();
                break;
        }
    }
}
