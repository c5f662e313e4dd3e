/*
 * Callback that delivers one image string from a single choice.
 */
package com.alralin.shop.Interface;

public interface OnSingleChoiceImageListener {
    void OnSingleChoiceImage(String image);
}
