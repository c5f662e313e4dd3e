/*
 * Callback that reports the clicked pay type by its position in the list.
 */
package com.alralin.shop.Interface;

public interface OnSelectPayTypeClickListener {
    void OnSelectPayTypeClick(int position);
}
