// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnCancelListener), which is not served here.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
