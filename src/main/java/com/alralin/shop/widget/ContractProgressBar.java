/*
 * Compound view that inflates a layout holding start and end time labels, a ProgressBar and a
 * percentage bubble, and keeps them in step with its public fields. Each constructor sets the
 * fields first, from XML attributes when they are given, and then initViews binds the child views
 * and calls refresh. The update methods use the bound views, so they can only run after initViews.
 * Setters store one value and rerun only the update it affects. Direct writes to the public fields
 * appear only after refresh().
 */
package com.alralin.shop.widget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralin.shop.R;

public class ContractProgressBar extends LinearLayout {
    public Context context;
    public RelativeLayout timeLayout;
    public TextView startTimeView, endTimeView;
    public ProgressBar progressBar;
    public LinearLayout bubbleLayout;
    public View bubbleLeftView, bubbleRightView;
    public TextView bubbleTextView;

    public boolean showTime = true;
    public int timeColor;

    public String startTimeText, endTimeText;
    /**
     * max and progress drive both the ProgressBar and the bubble's layout weights.
     */
    public int max = 100;
    public int progress = 0;
    public boolean showBubble = true;

    /**
     * Creates the bar in code with default values; the layout is inflated and views are bound.
     */
    public ContractProgressBar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_bar_contract_progress, this);
        this.timeColor = Color.rgb(102, 102, 102);
        initViews();
    }

    public ContractProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_bar_contract_progress, this);

        // When attrs is non-null this value is replaced, and the fallback then comes from the
        // color resource instead.
        this.timeColor = Color.rgb(102, 102, 102);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContractProgressBar);
            showTime = typedArray.getBoolean(R.styleable.ContractProgressBar_cpbTimeShow, true);
            timeColor = typedArray.getColor(R.styleable.ContractProgressBar_cpbTextColorTime, this.context.getResources().getColor(R.color.color_666666));
            startTimeText = typedArray.getString(R.styleable.ContractProgressBar_cpbTimeStart);
            endTimeText = typedArray.getString(R.styleable.ContractProgressBar_cpbTimeEnd);
            max = typedArray.getInt(R.styleable.ContractProgressBar_cpbMax, 100);
            progress = typedArray.getInt(R.styleable.ContractProgressBar_cpbProgress, 0);
            showBubble = typedArray.getBoolean(R.styleable.ContractProgressBar_cpbBubble, true);
            // Recycling returns the array to the framework, so it must come after every attribute
            // has been read.
            typedArray.recycle();
        }

        initViews();
    }

    private void initViews() {
        timeLayout = findViewById(R.id.rl_contract_progress_bar_time);
        startTimeView = findViewById(R.id.tv_contract_progress_bar_time_start);
        endTimeView = findViewById(R.id.tv_contract_progress_bar_time_end);
        progressBar = findViewById(R.id.pb_contract_progress_bar);
        bubbleLayout = findViewById(R.id.ll_contract_progress_bar_bubble);
        bubbleLeftView = findViewById(R.id.v_contract_progress_bar_bubble_left);
        bubbleRightView = findViewById(R.id.v_contract_progress_bar_bubble_right);
        bubbleTextView = findViewById(R.id.tv_contract_progress_bar_bubble);
        // Pushes the constructor's field values into the views that were just found.
        refresh();
    }

    /**
     * The bubble text shows progress as a whole percent of max using integer division, e.g.
     * progress 37 of max 150 gives 3700 / 150 = 24%.
     */
    private void updateBubble() {
        bubbleLayout.setVisibility(showBubble ? View.VISIBLE : View.GONE);
        if (showBubble) {
            if (progress > 0) {
                if (max > 0) {
                    bubbleTextView.setText((progress * 100 / max) + "%");
                } else {
                    // With max at zero or below, this divides by 1, so the text shows progress *
                    // 100, e.g. 3 gives 300%.
                    bubbleTextView.setText((progress * 100 / 1) + "%");
                }
            } else {
                // Progress of zero or below always reads 0%.
                bubbleTextView.setText("0%");
            }

            // The spacer views have zero width and share the row by weight, so progress 30 of max
            // 100 gives weights 30 and 70 and places the bubble at 30% of the width.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, 1, progress);
            bubbleLeftView.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, 1, max - progress);
            bubbleRightView.setLayoutParams(rightParams);
        }
    }

    private void updateProgress() {
        // The max is set before the progress so the ProgressBar clamps the new progress against
        // the new max rather than the old one.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    private void updateTime() {
        // While hidden, the text and color changes are not applied; setShowTime(true) reapplies
        // them.
        timeLayout.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            startTimeView.setTextColor(timeColor);
            endTimeView.setTextColor(timeColor);

            startTimeView.setText(startTimeText);
            endTimeView.setText(endTimeText);
        }
    }

    /**
     * Reapplies every part. Call it after writing the public fields directly.
     */
    public void refresh() {
        updateTime();
        updateProgress();
        updateBubble();
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        updateTime();
    }

    public int getTimeColor() {
        return timeColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
        updateTime();
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    /**
     * Returns this so setters can be chained; the boolean and color setters return void.
     */
    public ContractProgressBar setStartTimeText(String startTimeText) {
        this.startTimeText = startTimeText;
        updateTime();
        return this;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public ContractProgressBar setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
        updateTime();
        return this;
    }

    public int getMax() {
        return max;
    }

    public ContractProgressBar setMax(int max) {
        // The stored progress is not re-clamped here; only setProgress caps it against max.
        this.max = max;
        updateProgress();
        updateBubble();
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public ContractProgressBar setProgress(int progress) {
        // Caps only the upper end, e.g. max 100 with 120 stores 100, while negative values are
        // stored unchanged.
        this.progress = progress > max ? max : progress;
        updateProgress();
        updateBubble();
        return this;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        updateBubble();
    }
}
