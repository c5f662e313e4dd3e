/*
 * Shows an update notice as a centered XPopup dialog and forwards its two taps to an optional
 * AppUpdateListener. The message is stored at construction and applied in onCreate once the layout
 * is inflated. The listener can be set at any time before a tap.
 */
package com.alralin.shop.utils.updatedVersion.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.R;

/**
 * 升级通知
 */
public class AppUpdateDialog extends CenterPopupView implements View.OnClickListener {

    public TextView messageView, confirmButton;
    public String message;
    public ImageView closeButton;
    public AppUpdateListener updateListener;

    public AppUpdateDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_update_app_new;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageView = findViewById(R.id.tv_app_update_msg);
        messageView.setText(message);
        confirmButton = findViewById(R.id.tv_app_update);
        confirmButton.setOnClickListener(this);
        closeButton = findViewById(R.id.iv_app_update_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap calls at most one listener method and then always dismisses. With no listener
        // set, or for an unmatched id, it only dismisses.
        switch (v.getId()) {
            case R.id.tv_app_update:
                if (updateListener != null) {
                    updateListener.doConfirm();
                }
                break;
            case R.id.iv_app_update_close:
                if (updateListener != null) {
                    updateListener.doCancel();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public void setAppUpdateListener(AppUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * doConfirm runs for the update button and doCancel for the close icon; neither runs for other
     * ways of closing the popup.
     */
    public interface AppUpdateListener {

        void doConfirm();

        void doCancel();

    }

}
