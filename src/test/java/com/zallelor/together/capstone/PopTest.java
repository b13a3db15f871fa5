/*
 * Tests the information popup and the update check that it starts. The popup's window should take
 * 90 percent of the screen width and 85 percent of its height. Tapping the version text starts
 * Pop_Update, which compares the installed version with the one on the store page. A differing
 * version should bring up a non-cancelable dialog that leads to the store listing. A matching
 * version, a missing page or an early back press should show no dialog.
 */
package com.zallelor.together.capstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopTest {
    @Rule public Host host = new Host();

    /** Opens the popup and taps its version text, which starts Pop_Update. */
    private Activity tapVersion() throws Exception {
        Activity pop = Host.openFromMain(R.id.information);
        pop.findViewById(R.id.version).performClick();
        return pop;
    }

    /**
     * Waits until installedVersion is set, which marks the version check as done, whether or not a
     * dialog follows.
     */
    private Pop_Update checkUpdate() throws Exception {
        Pop_Update update = (Pop_Update) Host.follow(tapVersion());
        Host.waitFor(() -> update.installedVersion != null);
        return update;
    }

    @Test
    @Config(qualifiers = "w1000dp-h2000dp-mdpi")
    public void popupTakesMostOfTheScreen() throws Exception {
        WindowManager.LayoutParams size = Host.openFromMain(R.id.information).getWindow().getAttributes();
        // At mdpi one dp is one pixel, so 900 is 90 percent of the 1000dp width and 1700 is 85
        // percent of the 2000dp height.
        assertEquals(900, size.width);
        assertEquals(1700, size.height);
    }

    @Test
    public void sameVersionOrNoPageShowsNoDialog() throws Exception {
        checkUpdate();
        // The second check runs against a store page that answers 404, and it must not show a
        // dialog either.
        new File(host.data, "store.txt").delete();
        checkUpdate();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherVersionAsksForTheUpdate() throws Exception {
        // A store version that differs from the installed one should bring up the dialog.
        host.write("store.txt", "1.1\n");
        Pop_Update update = checkUpdate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("안 내", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("업데이트 후 사용해주세요.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so that any work the button posted has run before the started intent
        // and the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zallelor.together.capstone", store.getDataString());
        assertTrue(update.isFinishing());
    }

    @Test
    public void backBeforeTheStoreAnswersShowsNoDialog() throws Exception {
        host.write("store.txt", "1.1\n");
        // The activity is only created, not resumed, and it is left with back before its check
        // finishes, so the result that arrives later must not show a dialog.
        Pop_Update update = Robolectric.buildActivity(Pop_Update.class, shadowOf(tapVersion()).getNextStartedActivity()).create().get();
        update.onBackPressed();
        Host.waitFor(() -> update.installedVersion != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
