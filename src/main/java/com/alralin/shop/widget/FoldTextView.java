package com.alralin.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines only; a tap unfolds the rest and a second tap folds it again.
 */
public class FoldTextView extends AppCompatTextView {

    public static final int FOLDED_LINES = 3;

    public boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting folded matches folded = true. If one is changed without the other, the first
        // tap does nothing visible.
        setMaxLines(FOLDED_LINES);
        // A listener set later by a caller replaces this one, and folding then stops.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                // Integer.MAX_VALUE lifts the limit, so unfolded text shows every line.
                setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
            }
        });
    }
}
