/*
 * Callback that hands a clicked view and its WholeRentChoiceStatusModel to the registered
 * listener.
 */
package com.alralin.shop.ui.release.Interface;

import android.view.View;

import com.alralin.shop.ui.release.model.WholeRentChoiceStatusModel;

public interface OnWholeRentChoiceStatusListener {
    void OnWholeRentChoiceStatusClick(View view, WholeRentChoiceStatusModel wholeRentChoiceStatusModel);
}
