package com.zallelor.together.capstone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import sites.Sites;

/**
 * Plays the phone for the tests: runs the stand-in sites on a copy of stubs/ that a test may edit,
 * follows the intents an activity starts, and lets the main looper run until a fetch has shown.
 */
class Host extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private Sites sites;
    File data;

    @Override
    protected void before() throws Throwable {
        folder.create();
        data = folder.getRoot();
        for (String name : new String[] {"weather.properties", "menu.txt", "store.txt"}) {
            Files.copy(new File("stubs", name).toPath(), new File(data, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        sites = Sites.start(Integer.getInteger("http.proxyPort"), data);
    }

    @Override
    protected void after() {
        try {
            sites.close();
        } catch (Exception ignored) {
        }
        folder.delete();
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(data, name).toPath(), text.getBytes("UTF-8"));
    }

    /** Opens the main screen and waits for its fetch. */
    static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForFetch(main);
        return main;
    }

    /** Lets the main screen's fetch finish: it shows the hour label, or the screen closes. */
    static void waitForFetch(MainActivity main) throws InterruptedException {
        waitFor(() -> main.isFinishing() || main.timeText.length() > 0);
    }

    /** Opens the main screen, taps button and creates the screen that it starts. */
    static Activity openFromMain(int button) throws Exception {
        MainActivity main = openMain();
        main.findViewById(button).performClick();
        return follow(main);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Creates, the way the system would, the activity that from started last. */
    static Activity follow(Activity from) throws Exception {
        return create(shadowOf(from).getNextStartedActivity());
    }

    static Activity create(Intent intent) throws Exception {
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** Installs an app with a launcher activity, as if the phone had it. */
    static void install(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addIntentFilterForActivity(launcher, filter);
    }

    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
