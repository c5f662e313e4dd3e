// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView), which is not served here: the content
// (getImplLayoutId()) sits at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        bottomPopupContainer = createContentContainer();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(bottomPopupContainer, params);
        addInnerContent(bottomPopupContainer, Gravity.BOTTOM);
    }
}
