/*
 * Edits an ordered list of image paths: the entry at selectedIndex fills the large first slot, the
 * rest fill a three-column grid that ends with a "-1" add placeholder while under MAX_IMAGE_COUNT.
 * After every change (album pick, delete or a list returned by ReleaseRentEditPictureTwoActivity)
 * arrangeImages rebuilds selectedUrl and addedUrls from imageUrls and showImages pushes them to
 * the views. Tapping a picture opens the second editor at that picture's index in imageUrls;
 * confirm returns imageUrls to the caller under IMAGE_URLS.
 */
package com.alralin.shop.ui.release.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.Interface.OnMultipleChoiceImageListener;
import app.shop.core.ui.release.adapter.RentPictureAdapter;
import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.ui.widget.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布
 * 编辑房屋图片
 */
public class ReleaseRentEditPictureActivity extends BaseTooBarActivity implements View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener {

    public TextView confirmButton;
    public RelativeLayout bottomLayout;
    public ImageView firstImage;
    public ImageView firstCloseButton;
    public TextView tagText;
    public RecyclerView pictureList;

    public RentPictureAdapter pictureAdapter;

    /**
     * Index in imageUrls shown in the first slot; the grid's position + 1 mapping assumes it is 0,
     * the only value assigned here.
     */
    public int selectedIndex = 0;

    /**
     * The list this screen edits and returns; arrangeImages derives every displayed value from it.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Caps the grid entries: the placeholder is added only while addedUrls holds fewer than 12
     * images, so 13 images give one first image, 12 grid cells and no add cell.
     */
    public static final int MAX_IMAGE_COUNT = 12;

    /**
     * "-1" marks an empty first slot and, inside addedUrls, the add placeholder cell.
     */
    public String selectedUrl = "-1";
    /**
     * Grid data, cleared and refilled by arrangeImages; this same list instance is handed to the
     * adapter.
     */
    public ArrayList<String> addedUrls = new ArrayList<>();

    public static final int REQUEST_CODE_EDIT = 1;

    public static void start(Activity activity, ArrayList<String> imagePath, int requestCode) {
        Intent intent = new Intent(activity, ReleaseRentEditPictureActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Read before the layout so the arrangeImages call in initData2 sees the incoming list.
     */
    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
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
            // Only the second editor's reply replaces the list, and it is replaced wholesale so
            // reordering and cropping done there both show up.
            if (requestCode == REQUEST_CODE_EDIT && data.hasExtra("IMAGE_URLS")) {
                imageUrls = data.getStringArrayListExtra("IMAGE_URLS");
                arrangeImages();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_rent_edit_picture;
    }

    @Override
    public void initViews() {
        setTitleText("\u7f16\u8f91\u623f\u5c4b\u56fe\u7247");
        setLeftIconResource(R.mipmap.ic_close);
    }

    @Override
    public void initData2() {
        confirmButton = (TextView)findViewById(R.id.tv_edit_picture_ok);
        confirmButton.setOnClickListener(this);
        bottomLayout = (RelativeLayout)findViewById(R.id.rl_edit_picture_bottom);
        firstImage = (ImageView)findViewById(R.id.iv_edit_picture_img_first);
        firstImage.setOnClickListener(this);
        firstCloseButton = (ImageView)findViewById(R.id.iv_edit_picture_close_first);
        firstCloseButton.setOnClickListener(this);
        tagText = (TextView)findViewById(R.id.tv_edit_picture_tag);
        pictureList = (RecyclerView)findViewById(R.id.rv_edit_picture_list);
        initRecyclerView();
        // Must follow initRecyclerView, since showImages writes to pictureAdapter.
        arrangeImages();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_picture_ok:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("IMAGE_URLS", imageUrls);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_edit_picture_img_first:
                // "-1" means the list is empty, so the first slot acts as an add button; otherwise
                // the second editor opens at index 0.
                if("-1".equals(selectedUrl)) {
                    openAlbum();
                } else {
                    ReleaseRentEditPictureTwoActivity.start(this, imageUrls, 0, REQUEST_CODE_EDIT);
                }
                break;
            case R.id.iv_release_rent_edit_picture_img:
                openAlbum();
                break;

            case R.id.iv_edit_picture_close_first:
                if (imageUrls.size()>0){
                    selectedIndex = 0;
                    // Removing index 0 promotes the next image into the first slot on rearrange.
                    imageUrls.remove(0);
                    arrangeImages();
                }
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        pictureList.setLayoutManager(new GridLayoutManager(ReleaseRentEditPictureActivity.this,3));
        pictureList.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10), true,1));
        pictureAdapter = new RentPictureAdapter(R.layout.item_release_rent_edit_picture, new ArrayList<>());
        pictureAdapter.setOnItemChildClickListener(this);
        pictureList.setAdapter(pictureAdapter);
    }

    /**
     * Example: imageUrls [a, b, c] with selectedIndex 0 gives selectedUrl a and addedUrls [b, c,
     * "-1"]; an empty list leaves selectedUrl "-1" and addedUrls empty.
     */
    private void arrangeImages() {
        selectedUrl = "-1";
        addedUrls.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i == selectedIndex) {
                selectedUrl = imageUrls.get(i);
            } else {
                addedUrls.add(imageUrls.get(i));
            }
        }
        // The placeholder appears only when a first image exists, so an empty list shows just the
        // first slot's add icon.
        if(!"-1".equals(selectedUrl) && addedUrls.size() < MAX_IMAGE_COUNT) {
            addedUrls.add("-1");
        }
        showImages();
    }

    private void showImages() {
        if(!"-1".equals(selectedUrl)) {
            firstCloseButton.setVisibility(View.VISIBLE);
            ImageLoader2.loadEmptyImage(this, selectedUrl, firstImage);
        } else {
            firstCloseButton.setVisibility(View.GONE);
            firstImage.setImageResource(R.mipmap.ic_release_add_image);
            // Clearing here keeps the grid empty whenever the first slot shows the add icon.
            addedUrls.clear();
        }
        pictureAdapter.setNewData(addedUrls);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The placeholder is checked before the view id, so any child click on the add cell opens
        // the album.
        if(((String)pictureAdapter.getData().get(position)).equals("-1")) {
            openAlbum();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_release_rent_edit_picture_img :
                // Grid positions skip the first image, so position 0 is imageUrls index 1.
                ReleaseRentEditPictureTwoActivity.start(this, imageUrls, position + 1, REQUEST_CODE_EDIT);
                break;
            case R.id.iv_release_rent_edit_picture_close:
                // Bounds check on the shifted index; with 3 images, grid position 1 removes
                // imageUrls[2].
                if (imageUrls.size()>position+1){
                    imageUrls.remove(position+1);
                    arrangeImages();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Picked paths are appended after the existing images and the screen is rearranged, so the
        // first image stays in place.
        ImageUploader.pickMultipleImages(ReleaseRentEditPictureActivity.this, false, new OnMultipleChoiceImageListener() {
            @Override
            public void OnMultipleChoiceImage(List<String> imagePaths) {
                System.out.println(imagePaths);
                // The pick is appended to the existing list, in place of the "-1" placeholder.
                imageUrls.remove("-1");
                imageUrls.addAll(imagePaths);
                arrangeImages();
            }
        });
    }

}
