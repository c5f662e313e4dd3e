/*
 * Callback that passes a single text result back to whoever started the input.
 */
package com.alralin.shop.Interface;

public interface OnInputResultListener {
    void OnInputResult(String result);
}
