/*
 * Shows a centred message with an optional title, optional content and a single confirm button
 * that closes it. The strings given to the constructor are applied to the views only in onCreate,
 * so changing the public fields afterwards does not update what is shown.
 */
package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.R;

/**
 * 描述:  弹框提示框
 */
public class MyTipsDialog extends CenterPopupView implements View.OnClickListener {

    public String title;
    public String content;
    public TextView titleView;
    public TextView contentView;
    public TextView okView;
    public String okText;

    public MyTipsDialog(@NonNull Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    public MyTipsDialog(@NonNull Context context, String title, String content, String okText) {
        super(context);
        this.title = title;
        this.content = content;
        this.okText = okText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_my_tips;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_my_tips_title);
        contentView = findViewById(R.id.tv_my_tips_content);
        okView = findViewById(R.id.tv_my_tips_ok);

        titleView.setText(title);
        // An empty title or empty content hides its view rather than leaving a blank line.
        titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        contentView.setText(content);
        contentView.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // Without okText the button keeps the text set in the layout.
        if (!StringUtils.isEmpty(okText)) {
            okView.setText(okText);
        }
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_my_tips_ok:
            dismiss();
            break;
        default:
            break;
        }
    }
}
