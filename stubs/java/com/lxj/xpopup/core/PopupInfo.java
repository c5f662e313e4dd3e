// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo), which is not served here: the settings that
// XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView = null;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public Boolean hasStatusBarShadow = false;
    public Boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition = null;
    public XPopupCallback xPopupCallback;
    public boolean isCenterHorizontal = false;
    public boolean isRequestFocus = true;
    public int maxWidth;
    public int maxHeight;
}
