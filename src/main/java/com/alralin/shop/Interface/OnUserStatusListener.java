/*
 * Callback with no arguments that signals a user status event.
 */
package com.alralin.shop.Interface;

public interface OnUserStatusListener {
    void OnUserStatus();
}
