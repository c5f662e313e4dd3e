/*
 * Callback that receives a path string when a handwritten signature is saved.
 */
package com.alralin.shop.Interface;

public interface OnHandwrittenSignatureListener {
    void onSignatureSave(String path);
}
