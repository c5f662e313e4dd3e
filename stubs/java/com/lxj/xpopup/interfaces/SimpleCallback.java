// Stand-in for XPopup (com.lxj.xpopup.interfaces.SimpleCallback), which is not served here.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
