// Stand-in for XPopup (com.lxj.xpopup.core.DrawerPopupView), which is not served here: the content
// (getImplLayoutId()) fills the height at the left edge, or at the right one for PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {

    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        int gravity = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right
                ? Gravity.RIGHT : Gravity.LEFT;
        drawerContentContainer = createContentContainer();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        addView(drawerContentContainer, params);
        addInnerContent(drawerContentContainer, gravity);
    }
}
