// Stand-in for android-pickers 1.0.3 (cn.addapp.pickers.widget.WheelListView), which is not served
// here. A ListView of text rows with one selected row (drawn in the selected colour between the
// LineConfig's lines); tapping a row selects it, as scrolling it to the middle does in the real one,
// and then the OnWheelChangeListener hears of it. setItems() selects without telling the listener.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.common.LineConfig;

public class WheelListView extends ListView {

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String item);
    }

    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private int selectedTextColor = 0xFF000000;
    private int unSelectedTextColor = 0xFF999999;
    private int textSize = 16;
    private LineConfig lineConfig;
    private OnWheelChangeListener onWheelChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WheelAdapter adapter = new WheelAdapter();

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == selectedIndex) {
                    return;
                }
                select(position);
                if (onWheelChangeListener != null) {
                    onWheelChangeListener.onItemSelected(selectedIndex, getSelectedItem());
                }
            }
        });
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        select(index);
    }

    public void setItems(String[] list, int index) {
        setItems(Arrays.asList(list), index);
    }

    private void select(int index) {
        if (index < 0 || index >= items.size()) {
            index = 0;
        }
        selectedIndex = index;
        adapter.notifyDataSetChanged();
        // ListView.setSelection brings the row to the top of the list. The library's wheel puts it
        // in the middle.
        setSelection(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        adapter.notifyDataSetChanged();
    }

    /** In sp. */
    public void setTextSize(int size) {
        this.textSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setLineConfig(LineConfig config) {
        this.lineConfig = config;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineConfig == null) {
            return;
        }
        // The lines follow the selected row wherever the list has scrolled it, and none are drawn
        // once that row is off screen. The library's wheel draws them at its middle.
        View selected = getChildAt(selectedIndex - getFirstVisiblePosition());
        if (selected == null) {
            return;
        }
        paint.setColor(lineConfig.getColor());
        paint.setAlpha(lineConfig.getAlpha());
        if (lineConfig.isShadowVisible()) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, selected.getTop(), getWidth(), selected.getBottom(), paint);
        } else {
            paint.setStrokeWidth(lineConfig.getThick());
            canvas.drawLine(0, selected.getTop(), getWidth(), selected.getTop(), paint);
            canvas.drawLine(0, selected.getBottom(), getWidth(), selected.getBottom(), paint);
        }
    }

    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(position == selectedIndex ? selectedTextColor : unSelectedTextColor);
            textView.setText(items.get(position));
            return textView;
        }
    }
}
