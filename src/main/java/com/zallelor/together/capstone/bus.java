/*
 * Holds the bus timetable; onCreateView inflates fragment_bus without attaching it, because the
 * fragment manager adds the view to its container itself.
 */
package com.zallelor.together.capstone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bus timetable, which VehicleActivity swaps into its screen.
 */
public class bus extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bus, container, false);
    }
}
