/*
 * Shows a non-cancelable loading dialog with an animated GIF and a message. Views are set up in
 * onCreate, after the super call, so the layout is inflated when the dialog is first created.
 */
package app.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.alralin.shop.R;

public class LoadingDialog extends ProgressDialog {

    public Context context;

    public String message;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        this.message = message;
    }

    private void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);

        ImageView mImgView = (ImageView) findViewById(R.id.loading_img);
        TextView mText = (TextView) findViewById(R.id.tv_load_dialog);

        // Glide loads the GIF with automatic disk caching and shows the empty-image icon while
        // loading or on failure.
        BaseRequestOptions<RequestOptions> gifOptions = new RequestOptions();
        gifOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_img_empty)
                .error(R.mipmap.ic_img_empty);

        Glide.with(context)
                .asGif()
                .load(R.mipmap.loading_gif)
                .apply(gifOptions)
                .into(mImgView);

        // An empty message falls back to the default loading string.
        if("".equals(message)) {
            mText.setText(R.string.loading);
        } else {
            mText.setText(message);
        }

        // Size the window to its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
