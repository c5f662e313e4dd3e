// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView), which is not served here: the content
// (getImplLayoutId()) sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = createContentContainer();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(centerPopupContainer, params);
        addInnerContent(centerPopupContainer, Gravity.CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo != null && popupInfo.maxWidth != 0 ? popupInfo.maxWidth
                : (int) (XPopupUtils.getWindowWidth(getContext()) * 0.86f);
    }
}
