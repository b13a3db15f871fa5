/*
 * Shows the calendar screen by inflating activity_calendar, which the tests expect to hold a
 * CalendarView as its root.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Calendar screen: shows a CalendarView.
 */
public class Ex11_CalendarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
    }
}
