/*
 * A confirmation popup that keeps `ConfirmPopupView`'s behaviour and only supplies `dialog_prompt`
 * as the layout to inflate.
 */
package com.alralin.shop.ui.my.dialog;

import androidx.annotation.NonNull;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.alralin.shop.R;

/**
 * 确认弹窗
 *
 */
public class PromptDialog extends ConfirmPopupView {

    public PromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_prompt;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
