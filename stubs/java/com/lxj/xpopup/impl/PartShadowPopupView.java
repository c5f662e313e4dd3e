// Stand-in for XPopup (com.lxj.xpopup.impl.PartShadowPopupView), which is not served here: the
// content (getImplLayoutId()) drops down right below the builder's atView, full width, and the shade
// covers only the part of the screen below that view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup.LayoutParams createAttachParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Always below atView here; XPopup opens upward when atView sits low on the screen.
        if (popupInfo != null && popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            params.topMargin = location[1] + popupInfo.atView.getMeasuredHeight();
        }
        return params;
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = createContentContainer();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        addView(attachPopupContainer, params);
        addInnerContent(attachPopupContainer, Gravity.TOP);
    }
}
