package com.zallelor.together.capstone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sites.Sites;

/**
 * The app's start on this machine, where Robolectric plays the phone; the README's start command
 * runs it, the tests don't. It serves the stand-in sites from stubs/, creates the launcher
 * activity that the manifest names, lets its wait run, creates the activity it starts, waits for
 * the main screen's fetch and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try (Sites sites = Sites.start(Integer.getInteger("http.proxyPort"), new File("stubs"))) {
            Context app = RuntimeEnvironment.getApplication();
            Activity splash = Host.create(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("started " + splash.getClass().getSimpleName() + ", waiting for it to hand over");
            Host.waitFor(splash::isFinishing);
            MainActivity main = (MainActivity) Host.follow(splash);
            Host.waitForFetch(main);
            if (main.isFinishing()) {
                System.out.println("MainActivity finished, saying: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            System.out.println("MainActivity shows:");
            System.out.println("weathericon: " + app.getResources().getResourceEntryName(
                    shadowOf(main.weatherIcon.getDrawable()).getCreatedFromResId()));
            for (TextView text : new TextView[] {main.timeText, main.tempText, main.windDirectionText,
                    main.windSpeedText, main.humidityText, main.rainfallText, main.day1DateText, main.currentMealText}) {
                System.out.println(app.getResources().getResourceEntryName(text.getId()) + ": " + text.getText());
            }
        }
    }
}
