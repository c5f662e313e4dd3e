/*
 * Pages through the image list in a ViewPager, one PictureFragment per path, opening at
 * IMAGE_POSITION and tracking the visible page in currentIndex. The rotate and crop buttons launch
 * UCrop on the current image with different allowed gestures, and a crop result replaces that path
 * both in imageUrls and in its fragment. Going back (toolbar or key) returns the edited list,
 * while the right toolbar action first moves the current image to index 0; both reply with
 * RESULT_OK and IMAGE_URLS, which the calling editor reads back.
 */
package com.alralin.shop.ui.release.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.home.adapter.FragmentListAdapter;
import app.shop.core.ui.release.fragment.PictureFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布
 * 图片编辑二
 */
public class ReleaseRentEditPictureTwoActivity extends BaseTooBarActivity implements View.OnClickListener {

    public ViewPager pager;
    public TextView sizeText;
    public LinearLayout rotateLayout;
    public LinearLayout ucropLayout;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept in step with the visible page by pageListener; crop results, the right action and
     * onClick all use it.
     */
    public int currentIndex = 0;

    public ArrayList<String> imageUrls;

    public static void start(Activity activity, ArrayList<String> imagePath, int index, int requestCode) {
        Intent intent = new Intent(activity, ReleaseRentEditPictureTwoActivity.class);
        intent.putExtra("IMAGE_POSITION", index);
        intent.putStringArrayListExtra("IMAGE_URLS", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // Defaults to the first image when no position extra is present.
        currentIndex = getIntent().getIntExtra("IMAGE_POSITION",0);
        if (getIntent().hasExtra("IMAGE_URLS")) {
            imageUrls = getIntent().getStringArrayListExtra("IMAGE_URLS");
        } else {
            imageUrls = new ArrayList<>();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 69:
                    // UCrop.getOutput gives the cropped file written to the destination chosen in
                    // cropImage.
                    String path = UCrop.getOutput(data).getPath();
                    // Updating both the list and the fragment keeps the returned list and the
                    // shown picture in step.
                    imageUrls.set(currentIndex, path);
                    ((PictureFragment)fragments.get(currentIndex)).setImagePath(path);
                    break;
                case 96:
                    // The error is read but its value is discarded.
                    UCrop.getError(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_rent_edit_picture_two;
    }

    @Override
    public void initViews() {
        setTitleText("\u56fe\u7247\u7f16\u8f91");
        setRightText("\u8bbe\u4e3a\u9996\u56fe");
    }

    @Override
    public void initData2() {
        pager = (ViewPager)findViewById(R.id.vp_edit_picture_two);
        sizeText = (TextView)findViewById(R.id.tv_edit_picture_two_size);
        rotateLayout = (LinearLayout)findViewById(R.id.ll_edit_picture_two_rotate);
        rotateLayout.setOnClickListener(this);
        ucropLayout = (LinearLayout)findViewById(R.id.ll_edit_picture_two_ucrop);
        ucropLayout.setOnClickListener(this);
        initViewPager();
    }

    @Override
    public void onBackClicked() {
        // Back also replies with RESULT_OK, so crops made here are kept rather than dropped.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_URLS", imageUrls);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRightClick() {
        // Example: [a, b, c] with currentIndex 2 becomes [c, a, b], making c the first image in
        // the caller.
        String imageUrl = imageUrls.get(currentIndex);
        imageUrls.remove(currentIndex);
        imageUrls.add(0, imageUrl);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_URLS", imageUrls);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // The path is taken before the switch, so both buttons act on the page showing at click
        // time.
        String imageUrl = imageUrls.get(currentIndex);
        switch (view.getId()) {
            case R.id.ll_edit_picture_two_rotate:
                cropImage(imageUrl, true);
                break;
            case R.id.ll_edit_picture_two_ucrop:
                cropImage(imageUrl, false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key path returns the list the same way as the toolbar back action.
            onBackClicked();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewPager() {
        // Cleared first so rebuilding does not append duplicate pages.
        fragments.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            fragments.add(new PictureFragment(imageUrls.get(i)));
        }
        FragmentListAdapter adapter =
                new FragmentListAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // The listener is added after this call, so onPageSelected does not fire for the opening
        // page and the counter is set by hand below.
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(pageListener);
        // One-based counter, e.g. index 0 of 5 images shows "1/5".
        sizeText.setText((currentIndex + 1) + "/" + imageUrls.size());
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            sizeText.setText((currentIndex + 1) + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Crops from the image's file path into a new timestamp-named jpg in the cache directory, so
     * each crop writes a separate file; the result arrives in onActivityResult, and any exception
     * here is only printed.
     */
    public void cropImage(String path, boolean enableRotate) {
        try {
            final File file = new File(path);
            Uri sourceUri = Uri.fromFile(file);
            File newFile = new File(getCacheDir(), System.currentTimeMillis()+".jpg");
            Uri destUri = Uri.fromFile(newFile);

            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(0);
            options.setStatusBarColor(0);
            options.setActiveWidgetColor(0);

            // The three arguments set the gestures for UCrop's three tabs; the flag widens only
            // the second to ALL, leaving scaling alone elsewhere.
            options.setAllowedGestures(UCropActivity.SCALE, enableRotate ? UCropActivity.ALL : UCropActivity.SCALE, UCropActivity.SCALE);
            // With free-style cropping off the crop frame cannot be dragged to a custom shape.
            options.setFreeStyleCropEnabled(false);

            options.setShowCropGrid(true);
            options.setShowCropFrame(true);
            UCrop.of(sourceUri, destUri)
                    .withOptions(options)
                    .start(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
