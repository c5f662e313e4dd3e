// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView), which is not served here. A FrameLayout
// that show() lays over the activity's window (added to its decor view): the first show() builds the
// content and calls onCreate(), then onShow() and the callback's onShow(); dismiss() takes it off
// again and calls onDismiss() and the callback's onDismiss(). No animation.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private boolean isCreated = false;
    private boolean isShow = false;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#7F000000"));
    }

    /** A touch on the shade, outside the content (the content takes its own touches). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && popupInfo.isDismissOnTouchOutside != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                    && popupInfo.isDismissOnBackPressed != null && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** The layout of the whole popup; the typed popups build theirs around getImplLayoutId(). */
    protected int getPopupLayoutId() {
        return 0;
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return -1;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Builds the popup's views; called once, before onCreate(). */
    protected void initPopupContent() {
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            contentView.setClickable(true);
            addView(contentView);
        }
    }

    /**
     * A container for the content that keeps within getMaxWidth()/getMaxHeight(); taps inside it do
     * not count as taps outside.
     */
    protected FrameLayout createContentContainer() {
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                int maxHeight = getMaxHeight();
                if (maxWidth > 0) {
                    widthMeasureSpec = limit(widthMeasureSpec, maxWidth);
                }
                if (maxHeight > 0) {
                    heightMeasureSpec = limit(heightMeasureSpec, maxHeight);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        container.setClickable(true);
        return container;
    }

    private static int limit(int measureSpec, int max) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }

    /** Inflates getImplLayoutId() into the container, keeping the root's layout size. */
    protected View addInnerContent(ViewGroup container, int gravity) {
        View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        ViewGroup.LayoutParams source = contentView.getLayoutParams();
        LayoutParams params = source == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(source.width, source.height);
        params.gravity = gravity;
        container.addView(contentView, params);
        return contentView;
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The place and size of the popup in the activity's decor view; by default all of it. */
    protected ViewGroup.LayoutParams createAttachParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupView show() {
        if (isShow) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decorView.addView(this, createAttachParams());
        isShow = true;
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        isShow = false;
        clearFocus();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /** Called once, when the popup's views exist for the first time. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }
}
