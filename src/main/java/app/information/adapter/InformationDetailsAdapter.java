/*
 * Builds an article body as a list that alternates text rows and image rows. getItemViewType maps
 * even positions to type 1 (text) and odd positions to type 2 (image), and onCreateViewHolder
 * inflates the matching holder. getItemCount returns 10, so positions 0 to 9 give five text rows
 * and five image rows. Image rows fetch a bitmap with Glide, scale it to maxImageWidth while
 * keeping its aspect ratio, and size the ImageView to match before showing it.
 */
package app.information.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.DensityUtils;

import com.alralin.shop.R;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Integer> dataList;

    public LayoutInflater inflater;

    /**
     * The target image width in pixels, shared by all image rows. A value of 0 means not yet
     * known, and the first image callback replaces it with a computed width that later rows reuse.
     */
    public float maxImageWidth = 0;

    public Context context;

    public List<Integer> getDataList() {
        return dataList;
    }

    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    public InformationDetailsAdapter(Context context, float maxImageWidth, List<Integer> list) {
        this.context = context;
        this.maxImageWidth = maxImageWidth;
        this.dataList = list == null ? new ArrayList<>() : list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 1, position 1 gives 2 and position 4 gives 1.
        return position % 2 + 1;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    //用于创建ViewHolder实例，并加载布局到RecyclerView的子项视图当中
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TextViewHolder(inflater.inflate(R.layout.item_information_details_gtaphic_list_text, parent, false));
            case 2:
                return new ImageViewHolder(inflater.inflate(R.layout.item_information_details_gtaphic_list_img, parent, false));
            default:
                return null;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).textView.setText("金风送爽，丹桂飘香。临近中秋国庆，碧桂园依托凤凰云直营购房平台，全国联动推出“千盘惠金秋，心悦碧桂园”金秋购房节活动将于9月9日盛大开启。");
        }
        if (holder instanceof ImageViewHolder) {
            final ImageView imageView = ((ImageViewHolder) holder).imageView;
            // The same options serve both Glide requests below: automatic cache strategy, the
            // empty-image drawable for loading and error, and no fade animation.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.ic_img_empty)
                    .error(R.mipmap.ic_img_empty);
            options.dontAnimate();
            // asBitmap with a SimpleTarget delivers the decoded Bitmap itself, so its pixel size
            // is known before the view is sized.
            Glide.with(context)
                    .asBitmap()
                    .load("http://cdn.rentapp.example/saas/homepage/42588a2beae38d5ce9af4571c4f7b5d80f720e2a")
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                                transition) {
                            // 未指定宽度时，用屏幕宽度减去左右边距
                            if (maxImageWidth == 0){
                                // The cast requires an Activity context. The result is stored in
                                // the field, so later callbacks skip this step unless the result
                                // comes out as 0.
                                maxImageWidth=DensityUtils.getScreenWidth((Activity) context)-context.getResources()
                                        .getDimensionPixelOffset(R.dimen.dp_30);
                            }
                            // Both sides are scaled by one factor so that the width equals
                            // maxImageWidth. A 600x400 bitmap with maxImageWidth 1020 gives a
                            // ratio of 1.7, a width of 1020 and a height of 680.
                            float ratio = maxImageWidth / resource.getWidth();
                            int width = (int) (resource.getWidth() * ratio);
                            int height = (int) (resource.getHeight() * ratio);
                            // The layout params are set before the bitmap, so the view takes the
                            // scaled size instead of the bitmap's own size.
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                            // Loads the already decoded bitmap into the view through Glide with
                            // the same options, replacing the result of the direct setImageBitmap
                            // call.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(resource)
                                    .apply(options)
                                    .into(imageView);
                        }
                    });
        }
    }

    /**
     * 文本的ViewHolder
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once, when the holder is created, and reused on every bind.
            textView = itemView.findViewById(R.id.tv_information_details_gtaphic_list_text);
        }
    }

    /**
     * 图片的ViewHolder
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_information_details_gtaphic_list_img);
        }
    }

}
