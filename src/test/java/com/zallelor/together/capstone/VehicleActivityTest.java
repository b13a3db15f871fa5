package com.zallelor.together.capstone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleActivityTest {
    @Rule public Host host = new Host();

    private AppCompatActivity openVehicle() throws Exception {
        return (AppCompatActivity) Host.openFromMain(R.id.timeButton);
    }

    /**
     * Reads a view's background as a plain color, which works only while the backgrounds are
     * ColorDrawables, since otherwise the cast fails.
     */
    private int color(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void buttonsSwapTimetablesAndMarkTheChosenOne() throws Exception {
        AppCompatActivity vehicle = openVehicle();
        int mint = vehicle.getResources().getColor(R.color.colorMint);
        int darkMint = vehicle.getResources().getColor(R.color.colorDarkmint);
        int[] buttons = {R.id.shuttleButton, R.id.busButton, R.id.expressButton, R.id.trainButton};
        Class<?>[] timetables = {shuttle.class, bus.class, expressbus.class, train.class};
        String[] titles = {"셔틀버스 시간표", "시내버스 시간표", "고속버스 시간표", "기차 시간표"};
        for (int i = 0; i < buttons.length; i++) {
            vehicle.findViewById(buttons[i]).performClick();
            // Runs the queued fragment swap now, so that findFragmentById sees the new timetable.
            vehicle.getSupportFragmentManager().executePendingTransactions();
            assertEquals(View.GONE, vehicle.findViewById(R.id.notice).getVisibility());
            // Every button is checked after each tap, so a mark left on a button chosen earlier
            // fails the test.
            for (int button : buttons) {
                assertEquals(button == buttons[i] ? darkMint : mint, color(vehicle, button));
            }
            Fragment shown = vehicle.getSupportFragmentManager().findFragmentById(R.id.fragment);
            assertEquals(timetables[i], shown.getClass());
            // Each timetable's view is a single TextView whose text is its title.
            assertEquals(titles[i], ((TextView) shown.getView()).getText().toString());
        }
    }

    @Test
    public void travelAppsLaunchWhenInstalledElseOpenTheStore() throws Exception {
        Host.install("com.korail.talk");
        AppCompatActivity vehicle = openVehicle();
        vehicle.findViewById(R.id.korailButton).performClick();
        assertEquals("com.korail.talk", shadowOf(vehicle).getNextStartedActivity().getComponent().getPackageName());
        vehicle.findViewById(R.id.outbusButton).performClick();
        Intent store = shadowOf(vehicle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.kscc.xzz.mbl", store.getDataString());
        vehicle.findViewById(R.id.ksbusButton).performClick();
        assertEquals("market://details?id=com.kscc.scxb.mbl", shadowOf(vehicle).getNextStartedActivity().getDataString());
    }
}
