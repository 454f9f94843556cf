package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): a support
 * DialogFragment with wheels for year, month, day, hour and minute between the builder's min and
 * max time. Sure hands the chosen time (seconds 0, kept within min and max) to the
 * OnDateSetListener; cancel closes it. Only the builder members the app calls exist.
 */
public class TimePickerDialog extends DialogFragment {

    private Builder config;
    private NumberPicker year, month, day, hour, minute;

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "取消", sure = "确定", title = "", yearText = "", monthText = "", dayText = "", hourText = "",
                minuteText = "";
        private boolean cyclic = true;
        private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();
        private int themeColor = Color.DKGRAY, normalColor = Color.GRAY, selectorColor = Color.BLACK, textSize = 12;
        private Type type = Type.ALL;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            min = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            max = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            current = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /**
         * The type is stored but never read, and Type has only ALL, so all five wheels always
         * show. The library's Type also has layouts such as year-month-day only.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        bar.addView(button(config.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        TextView title = label(config.title, Color.WHITE);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(config.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, getChosenMillis());
                }
                dismiss();
            }
        }));
        root.addView(bar);

        Calendar min = calendar(config.min), max = calendar(config.max),
                now = calendar(Math.max(config.min, Math.min(config.max, config.current)));
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, min.get(Calendar.YEAR), max.get(Calendar.YEAR), now.get(Calendar.YEAR), config.yearText);
        // Months always run from 1 to 12, and days are bounded only by the month's length. A time
        // outside min and max is only pulled back by getChosenMillis. The library's wheels instead
        // narrow their ranges at the min and max dates.
        month = wheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1, config.monthText);
        day = wheel(wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), config.dayText);
        hour = wheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY), config.hourText);
        minute = wheel(wheels, 0, 59, now.get(Calendar.MINUTE), config.minuteText);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        root.addView(wheels);
        dialog.setContentView(root);
        return dialog;
    }

    /** The wheels' time, seconds 0, kept between the builder's min and max. */
    long getChosenMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, Math.min(day.getValue(), day.getMaxValue()), hour.getValue(), minute.getValue());
        return Math.max(config.min, Math.min(config.max, c.getTimeInMillis()));
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private NumberPicker wheel(LinearLayout parent, int from, int to, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
        // NumberPicker gained setTextColor and setTextSize only in API 29, so below that the
        // builder's wheel colour and size have no effect. Unlike the library, the selector colour
        // here colours every wheel item, and the normal colour is used only for the unit labels.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(config.selectorColor);
            picker.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        parent.addView(label(unit, config.normalColor));
        return picker;
    }

    private TextView label(String text, int color) {
        TextView label = new TextView(getActivity());
        label.setText(text);
        label.setTextColor(color);
        label.setGravity(Gravity.CENTER);
        label.setPadding(12, 24, 12, 24);
        return label;
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = label(text, Color.WHITE);
        button.setOnClickListener(listener);
        return button;
    }
}
