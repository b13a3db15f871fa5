/*
 * Holds the shuttle bus timetable; onCreateView inflates fragment_shuttle without attaching it,
 * because the fragment manager adds the view to its container itself.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shuttle bus timetable, which VehicleActivity swaps into its screen.
 */
public class shuttle extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shuttle, container, false);
    }
}
