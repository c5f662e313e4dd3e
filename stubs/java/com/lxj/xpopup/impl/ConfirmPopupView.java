// Stand-in for XPopup (com.lxj.xpopup.impl.ConfirmPopupView), which is not served here. A centre
// popup with a title, a content text and cancel/confirm buttons; a layout given with bindLayout()
// (or by a subclass's getImplLayoutId()) must hold the ids tv_title, tv_content, tv_cancel and
// tv_confirm, as with the real one.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {

    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;
    CharSequence title, content, hint, cancelText, confirmText;
    boolean isHideCancel = false;
    int bindLayoutId;
    private final Map<String, Integer> ids = new HashMap<>();

    public ConfirmPopupView(Context context) {
        super(context);
    }

    /** Uses this layout instead of the default one; it must hold the ids named above. */
    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    /**
     * Gives 0 when no layout is bound, unlike the real popup, which falls back to its own confirm
     * layout resource; initPopupContent() takes that 0 as the cue to build the default views in
     * code instead.
     */
    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            super.initPopupContent();
            return;
        }
        // The default layout, built in code.
        centerPopupContainer = createContentContainer();
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(newText("tv_title", 18));
        box.addView(newText("tv_content", 15));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.addView(newText("tv_cancel", 15));
        buttons.addView(newText("tv_confirm", 15));
        box.addView(buttons);
        centerPopupContainer.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView newText(String idName, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setId(resId(idName));
        textView.setTextSize(sizeSp);
        textView.setTextColor(0xFF333333);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        if ("tv_cancel".equals(idName)) {
            textView.setText("取消");
        } else if ("tv_confirm".equals(idName)) {
            textView.setText("确定");
        }
        return textView;
    }

    /** The app's id of that name (the real library's ids are merged into the app's R). */
    private int resId(String idName) {
        Integer known = ids.get(idName);
        if (known != null) {
            return known;
        }
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            id = View.generateViewId();
        }
        ids.put(idName, id);
        return id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(resId("tv_title"));
        tv_content = findViewById(resId("tv_content"));
        tv_cancel = findViewById(resId("tv_cancel"));
        tv_confirm = findViewById(resId("tv_confirm"));

        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(this);
        }
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(this);
        }

        if (tv_title != null) {
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(GONE);
            }
        }
        if (tv_content != null) {
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            } else {
                tv_content.setVisibility(GONE);
            }
        }
        if (tv_cancel != null && !TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (tv_confirm != null && !TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        if (isHideCancel && tv_cancel != null) {
            tv_cancel.setVisibility(GONE);
        }
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
