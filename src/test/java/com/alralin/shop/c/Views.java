package com.alralin.shop.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out as a 1080x1920 screen would, so its rows exist and can be tapped. */
final class Views {

    private Views() {
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
