// Stand-in for android-pickers 1.0.3 (cn.addapp.pickers.picker.DatePicker), which is not served here.
// show() opens a dialog with a "取消"/"确定" bar over a year wheel and a month wheel (days are not
// offered in YEAR_MONTH mode), kept within the range; "确定" gives the picked year and the two-digit
// month to the OnYearMonthPickListener and closes the dialog.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.widget.WheelListView;

public class DatePicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int gravity = Gravity.BOTTOM;
    private int startYear = 2010, startMonth = 1;
    private int endYear = 2020, endMonth = 12;
    private int selectedYear = -1, selectedMonth = -1;
    private boolean canLinkage = true;
    private boolean weightEnable = false;
    private boolean wheelModeEnable = true;
    private OnDatePickListener onDatePickListener;
    private Dialog dialog;
    private WheelListView monthView;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The start day is ignored in this stub; only the year and month bound the wheels.
     */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    /** The year and month selected when the picker opens (YEAR_MONTH mode). */
    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    private static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    private List<String> months(int year) {
        int from = year == startYear ? startMonth : 1;
        int to = year == endYear ? endMonth : 12;
        List<String> months = new ArrayList<>();
        for (int m = from; m <= to; m++) {
            months.add(fillZero(m));
        }
        return months;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setPadding(pad, pad, pad, pad);
        TextView submitView = new TextView(activity);
        submitView.setText("确定");
        submitView.setPadding(pad, pad, pad, pad);
        View space = new View(activity);
        topBar.addView(cancelView);
        topBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        topBar.addView(submitView);
        root.addView(topBar);

        final List<String> years = new ArrayList<>();
        int yearIndex = 0;
        for (int y = startYear; y <= endYear; y++) {
            if (y == selectedYear) {
                yearIndex = years.size();
            }
            years.add(String.valueOf(y));
        }
        LinearLayout wheels = new LinearLayout(activity);
        int wheelHeight = (int) (200 * activity.getResources().getDisplayMetrics().density);
        final WheelListView yearView = new WheelListView(activity);
        monthView = new WheelListView(activity);
        wheels.addView(yearView, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        wheels.addView(monthView, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        // In this stub only MONTH_DAY hides the year wheel, and no mode gets a day wheel. The
        // library shows a day wheel in YEAR_MONTH_DAY mode.
        if (mode != MONTH_DAY) {
            yearView.setItems(years, yearIndex);
        } else {
            yearView.setVisibility(View.GONE);
        }
        List<String> months = months(startYear + yearIndex);
        monthView.setItems(months, Math.max(0, months.indexOf(fillZero(selectedMonth))));
        yearView.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onItemSelected(int index, String item) {
                String month = monthView.getSelectedItem();
                List<String> newMonths = months(Integer.parseInt(item));
                monthView.setItems(newMonths, Math.max(0, newMonths.indexOf(month)));
            }
        });
        root.addView(wheels);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only an OnYearMonthPickListener is told of the pick here. The library also has
                // day-picking listeners for its other modes, and this stub neither declares nor
                // calls them.
                if (onDatePickListener instanceof OnYearMonthPickListener) {
                    ((OnYearMonthPickListener) onDatePickListener)
                            .onDatePicked(yearView.getSelectedItem(), monthView.getSelectedItem());
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
