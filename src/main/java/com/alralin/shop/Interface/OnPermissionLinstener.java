/*
 * Callback for a permission request: one method for success, and one for cancel that carries a
 * list of permission strings.
 */
package com.alralin.shop.Interface;

import java.util.List;

public interface OnPermissionLinstener {
    void onSuccess();
    void onCancel(List<String> permissions);
}
