/*
 * Shows the schedule screen by inflating activity_schedule when the activity is created, and keeps
 * no state of its own.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Schedule screen: shows its title.
 */
public class scheduleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
    }
}
