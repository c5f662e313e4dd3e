// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupCallback), which is not served here. Only the
// callbacks the app uses.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
