/*
 * Callback reporting a clicked view with its position, box and cell indexes.
 */
package com.alralin.shop.ui.release.Interface;

import android.view.View;

public interface OnWholeRentApartmentClickListener {
    void OnWholeRentApartmentClick(View view, int position, int boxPos, int cellPos);
}
