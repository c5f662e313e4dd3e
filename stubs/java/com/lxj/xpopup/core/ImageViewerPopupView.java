// Stand-in for XPopup (com.lxj.xpopup.core.ImageViewerPopupView), which is not served here. A
// full-screen pager of the images, each loaded through the XPopupImageLoader, with a "n/total"
// indicator; paging tells the OnSrcViewUpdateListener, a tap on an image closes it. No save button.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    protected ViewPager pager;
    protected TextView tv_pager_indicator;
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected int position;
    /**
     * Only stored; nothing in this stub reads srcView, whereas the real viewer opens and closes
     * with an animation from this thumbnail.
     */
    protected ImageView srcView;
    protected boolean isInfinite = false;

    public ImageViewerPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void initPopupContent() {
        pager = new ViewPager(getContext());
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_pager_indicator = new TextView(getContext());
        tv_pager_indicator.setTextColor(Color.WHITE);
        tv_pager_indicator.setTextSize(16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        addView(tv_pager_indicator, params);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pager.setAdapter(new PhotoViewAdapter());
        pager.setCurrentItem(position);
        showPagerIndicator();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                showPagerIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, i);
                }
            }
        });
    }

    private void showPagerIndicator() {
        if (urls.size() > 1) {
            tv_pager_indicator.setVisibility(VISIBLE);
            tv_pager_indicator.setText((position + 1) + "/" + urls.size());
        } else {
            tv_pager_indicator.setVisibility(GONE);
        }
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener srcViewUpdateListener) {
        this.srcViewUpdateListener = srcViewUpdateListener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Stored, but PhotoViewAdapter ignores it and its count stays urls.size(), whereas the real
     * viewer lets the pages loop round when this is set.
     */
    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /** The thumbnail that the shown image belongs to now (the popup closes towards it). */
    public void updateSrcView(ImageView imageView) {
        this.srcView = imageView;
    }

    public class PhotoViewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A plain ImageView, so pages here have no pinch zoom, unlike the real viewer's
            // PhotoView pages.
            ImageView photoView = new ImageView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (imageLoader != null) {
                imageLoader.loadImage(position, urls.get(position), photoView);
            }
            container.addView(photoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
