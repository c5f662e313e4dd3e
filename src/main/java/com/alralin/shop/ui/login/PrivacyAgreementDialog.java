/*
 * Shows a centered privacy-agreement popup whose layout text becomes clickable links and whose two
 * buttons report the user's choice. onCreate binds the four views and sends both button clicks to
 * onClick. It also restyles each 《…》 segment of the content text, so tapping the service agreement
 * or privacy policy opens the matching agreement page. A tap on either button passes false or true
 * to the listener set through setResultListener, if there is one, and then dismisses the popup.
 */
package com.alralin.shop.ui.login;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.shop.lib.utils.AgreementUtils;
import com.project.app.utils.SpanUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.Interface.OnClickableSpanListener;
import com.alralin.shop.Interface.OnMyResultListener;
import com.alralin.shop.R;

/**
 * 描述：隐私协议提示
 */
public class PrivacyAgreementDialog extends CenterPopupView implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public TextView noButton;
    public TextView okButton;
    /**
     * Gets false from the decline button and true from the accept button. It stays null until
     * setResultListener is called, and then button taps only dismiss the popup.
     */
    public OnMyResultListener<Boolean> resultListener;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this dialog so the setter can be chained with building or showing it.
     */
    public PrivacyAgreementDialog setResultListener(OnMyResultListener<Boolean> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_privacy_agreement;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.tv_privacy_agreement_title);
        contentView = findViewById(R.id.tv_privacy_agreement_content);

        noButton = findViewById(R.id.tv_privacy_agreement_no);
        okButton = findViewById(R.id.tv_privacy_agreement_ok);

        noButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The links are built from the text the layout already holds, so the clickable phrases
        // must appear there wrapped in 《 and 》.
        String contentString = contentView.getText().toString();
        SpanUtils.setClickableSpan(contentView, contentString, "《%s》", new OnClickableSpanListener() {
            @Override
            public void onClick(@NonNull CharSequence widget) {
                // Matches on the tapped span's trimmed text; any other 《…》 phrase falls through
                // and does nothing.
                switch (widget.toString().trim()) {
                    case "《服务协议》":
                        AgreementUtils.openAgreement(getContext(), 0);
                        break;
                    case "《隐私政策》":
                        AgreementUtils.openAgreement(getContext(), 1);
                        break;
                }
            }

            @Override
            public void updateDrawState(@NonNull CharSequence widget, int linkStart, TextPaint textPaint) {
                // Links are drawn bold, without an underline, in the color_00B176 colour.
                textPaint.setUnderlineText(false);
                textPaint.setColor(getResources().getColor(R.color.color_00B176));
                textPaint.setFakeBoldText(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_privacy_agreement_no:
                if (resultListener != null) resultListener.onResult(false);
                break;
            case R.id.tv_privacy_agreement_ok:
                if (resultListener != null) resultListener.onResult(true);
                break;
        }
        // Dismisses for any clicked view, after the listener has been given the result.
        dismiss();
    }
}
