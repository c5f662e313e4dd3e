// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition), which is not served here.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
