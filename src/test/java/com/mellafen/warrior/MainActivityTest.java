/*
 * Runs MainActivity under Robolectric, launched through the manifest's launcher intent, and checks
 * its label, theme and icon, how it starts the voice engine, how it handles keys and the JSON it
 * sends to Unity. The stubbed SDKs only write to the Android log, so every check reads ShadowLog
 * by tag. launch() clears the log after setup, so messages from starting the activity never count
 * in a test.
 */
package com.mellafen.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails at once if the manifest's launcher entry names another activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, as a real launch would.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLog.clear();
    }

    /**
     * Returns the messages of one tag in the order they were logged; a tag with no entries gives
     * an empty list.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void startsWithItsLabelThemeAndIcon() {
        assertEquals("Warrior", activity.getTitle().toString());
        assertEquals(R.style.UnityThemeSelector, (int) shadowOf(activity).callGetThemeResId());
        assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
        assertNotNull(activity.getDrawable(R.drawable.app_icon));
    }

    @Test
    public void initStartsTheVoiceEngineWithOrWithoutAChannel() {
        // Matches the stub voice engine's format: the activity's class name, then the context's
        // package name.
        String engine = "init for " + MainActivity.class.getName() + " in com.mellafen.warrior";
        activity.init("{\"channel_id\": 12}");
        assertEquals(List.of(engine), log("GCloudVoiceEngine"));

        // Text that is not JSON still starts the engine: the log gains an identical second line
        // instead of the call throwing.
        activity.init("not json");
        assertEquals(List.of(engine, engine), log("GCloudVoiceEngine"));
    }

    @Test
    public void backKeyTellsUnityAndOtherKeysDoNot() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(List.of(), log("UnityPlayer"));
        // The tag is "pressed android key " with its trailing space, and the message is the key
        // code, 24 for volume up; one entry for the down and up pair means only one of the two
        // events is logged.
        assertEquals(List.of("24"), log("pressed android key "));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("platformtools.pressedBack()"), log("UnityPlayer"));
        // Back both reaches Unity as platformtools.pressedBack() and runs the default handling,
        // which finishes the activity.
        assertTrue("the default back handling ran", activity.isFinishing());
    }

    @Test
    public void sendUnityMsgDeliversTheMapAsJson() {
        // The map is serialized without spaces and the number stays unquoted, so uid 42 becomes
        // {"uid":42}.
        SDKManager.Instance().sendUnityMsg("onLogin", Collections.<String, Object>singletonMap("uid", 42));
        assertEquals(List.of("platformtools.onLogin({\"uid\":42})"), log("UnityPlayer"));
    }
}
