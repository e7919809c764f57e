/*
 * Drives the app by hand instead of asserting. start() resolves the launcher activity from the
 * manifest as Android would, sets it up, then applies each optional system property in a fixed
 * order, init, then cert, then key, and finally prints every log line with its tag.
 */
package com.mellafen.warrior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app as Android would, then plays the game's scripts and the player
 * from system properties (-Dinit=JSON, -Dcert=FILE, -Dkey=CODE) and prints the log.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException when the launcher is not an Activity, and the next
        // line throws the same when it is not MainActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + activity.getLocalClassName() + " \"" + activity.getTitle() + "\"");

        if (System.getProperty("init") != null) {
            activity.init(System.getProperty("init"));
        }
        if (System.getProperty("cert") != null) {
            // readAllBytes throws when the file is missing, ending the run before the log is
            // printed.
            activity.trustCert(Files.readAllBytes(Paths.get(System.getProperty("cert"))));
        }
        if (System.getProperty("key") != null) {
            // A value that is not a number throws NumberFormatException here, so nothing is
            // printed.
            int code = Integer.parseInt(System.getProperty("key"));
            // A down then an up, as a real key press; with 4, the back key, the activity tells
            // Unity and finishes.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Includes the entries logged during setup, because this run never clears the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
