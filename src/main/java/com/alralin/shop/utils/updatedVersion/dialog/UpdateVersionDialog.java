/*
 * Shows download progress in a centered popup whose bar and percentage text are looked up in
 * onCreate.
 */
package com.alralin.shop.utils.updatedVersion.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.R;

public class UpdateVersionDialog extends CenterPopupView {

    public ImageView downloadBackground;
    public ProgressBar progressBar;
    public TextView progressText;

    public UpdateVersionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_updata_download;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadBackground = findViewById(R.id.iv_app_updata_download_bg);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progress_tv);
    }

    /**
     * The null checks let calls arrive before onCreate without failing, but such early values are
     * dropped, not stored. For example, 42 sets the bar to 42 and the text to "42%".
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            progressText.setText(progress + "%");
        }
    }

}
