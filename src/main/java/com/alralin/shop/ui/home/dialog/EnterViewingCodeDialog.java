package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.Interface.OnInputResultListener;
import com.alralin.shop.R;

/**
 * 输入查询码Dialog
 */
public class EnterViewingCodeDialog extends CenterPopupView implements View.OnClickListener {
    /** 查询码 */
    public EditText codeInput;
    /** 关闭按钮 */
    public TextView closeView;
    /** 确认按钮 */
    public TextView okView;

    /**
     * Nothing is bound or wired here; the view fields stay null until onCreate() runs.
     */
    public EnterViewingCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_enter_viewing_code;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view lookups come after super.onCreate(), and both click listeners are attached in this
        // same step.
        codeInput = (EditText) findViewById(R.id.et_enter_viewing_code);
        closeView = (TextView) findViewById(R.id.tv_enter_viewing_code_close);
        closeView.setOnClickListener(this);
        okView = (TextView) findViewById(R.id.tv_enter_viewing_code_ok);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_viewing_code_close:
                dismiss();
                break;
            case R.id.tv_enter_viewing_code_ok:
                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // prompt.
                String code = codeInput.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.showShort(getContext(),"请输入查询码");
                } else {
                    // The box is cleared before the listener runs, so the listener only gets the
                    // code through this local copy.
                    codeInput.setText("");
                    // With no listener set, a valid code is cleared and dropped, and dismiss() is not
                    // called.
                    if (inputResultListener != null) {
                        inputResultListener.OnInputResult(code);
                        dismiss();
                    }
                }
                break;
        }
    }

    public OnInputResultListener inputResultListener;

    public void setOnInputResultListener(OnInputResultListener inputResultListener) {
        this.inputResultListener = inputResultListener;
    }
}
