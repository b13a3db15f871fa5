/*
 * Shows the board screen by inflating activity_board when the activity is created, and keeps no
 * state of its own.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Board screen: shows its title.
 */
public class BoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
    }
}
