/*
 * Tests that the launcher intent names Splashscreen and that creating it attaches a fade to
 * lin_lay and a slide to splash. The screen should still be open after three seconds of sleep,
 * then finish and start MainActivity once the looper runs.
 */
package com.zallelor.together.capstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    @Test
    public void splashAnimatesThenOpensMainAndCloses() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zallelor.together.capstone");
        assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());
        ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class, launch);
        Splashscreen splash = controller.create().get();
        // The animations are checked right after create, before start, so they must already be
        // attached at that point.
        assertTrue(splash.findViewById(R.id.lin_lay).getAnimation() instanceof AlphaAnimation);
        assertTrue(splash.findViewById(R.id.splash).getAnimation() instanceof TranslateAnimation);
        controller.start().resume().visible();
        // Sleeping does not run the main looper, so the screen is still open here, and the
        // handover runs only when waitFor idles the looper.
        Thread.sleep(3000);
        assertFalse(splash.isFinishing());
        Host.waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
