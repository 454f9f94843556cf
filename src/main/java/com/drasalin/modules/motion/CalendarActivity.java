/*
 * Lets the user pick a date and a 24-hour time and returns them to the caller as a result. The
 * selected date is kept in a field that starts as the current moment and is replaced by each
 * calendar selection. The time is read from the picker only when confirm is tapped, and it is
 * padded to two-digit hour and minute strings. Back closes the screen without setting a result.
 */
package com.drasalin.modules.motion;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.drasalin.R;
import com.drasalin.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

public class CalendarActivity extends BaseActivity implements View.OnClickListener, OnDateSelectedListener {
    private ImageView title1Back;
    private TextView title1Name;
    private TextView title1Right;
    private MaterialCalendarView calendarView;
    private boolean isSelect;
    /**
     * Holds the date to return, starting as the current moment and replaced by each calendar
     * selection.
     */
    private Date mdate;
    private String min, hour;
    private TimePicker timePic1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);
        initView();
        setLisenter();
    }

    private void initView() {
        title1Back = (ImageView) findViewById(R.id.title_1_back);
        title1Name = (TextView) findViewById(R.id.title_1_name);
        title1Right = (TextView) findViewById(R.id.title_1_right);
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        timePic1 = (TimePicker) findViewById(R.id.timePic1);
        timePic1.setIs24HourView(true);
        title1Name.setText("日历");
        title1Right.setText("确定");
        // Today is preselected, and mdate is set to the current moment, so confirming without
        // tapping a day returns the current date.
        calendarView.setSelectedDate(new CalendarDay().getDate());
        mdate = new Date();
    }

    private void setLisenter() {
        title1Back.setOnClickListener(this);
        title1Right.setOnClickListener(this);
        calendarView.setOnDateChangedListener(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_1_back:
                finish();
                break;
            case R.id.title_1_right:
                // The launching intent is reused as the result, so any extras the caller put in
                // also come back.
                Intent intent = getIntent();
                intent.putExtra("chooseDate", mdate);
                // Values below 10 get a leading zero, so hour 7 becomes "07" while 14 stays "14";
                // minutes are padded the same way.
                if (timePic1.getHour() < 10) {
                    hour = "0" + timePic1.getHour();
                } else {
                    hour = timePic1.getHour() + "";
                }
                if (timePic1.getMinute() < 10) {
                    min = "0" + timePic1.getMinute();
                } else {
                    min = timePic1.getMinute() + "";
                }
                intent.putExtra("hour", hour);
                intent.putExtra("min", min);
                // RESULT_OK is set only on this path; finishing through back leaves the default
                // result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        isSelect = selected;
        // Each selection overwrites mdate with the chosen day's Date.
        mdate = date.getDate();
    }
}
