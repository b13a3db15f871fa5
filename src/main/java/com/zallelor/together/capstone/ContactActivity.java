/*
 * Builds the phone book screen and wires three buttons, so that each tap puts one list fragment
 * into the R.id.fragment container and replaces whichever list was shown before it.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Phone book screen. Each button swaps one list of numbers into R.id.fragment.
 */
public class ContactActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        showOnClick(findViewById(R.id.chinaButton), c1_china.class);
        showOnClick(findViewById(R.id.riceButton), c2_rice.class);
        showOnClick(findViewById(R.id.facilityButton), c10_in_facility.class);
    }

    /**
     * The listener keeps only the class, so every tap creates a new fragment from the class name
     * and never reuses an earlier instance or its state.
     */
    private void showOnClick(Button button, final Class<? extends Fragment> list) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, Fragment.instantiate(ContactActivity.this, list.getName()))
                        .commit();
            }
        });
    }
}
