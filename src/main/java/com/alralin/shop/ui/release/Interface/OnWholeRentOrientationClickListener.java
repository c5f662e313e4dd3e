/*
 * Callback that passes a clicked view and its WholeRentSingleRowModel to the registered listener.
 */
package com.alralin.shop.ui.release.Interface;

import android.view.View;

import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

public interface OnWholeRentOrientationClickListener {
    void OnWholeRentOrientationonClick(View view, WholeRentSingleRowModel wholeRentSingleRowModel);
}
