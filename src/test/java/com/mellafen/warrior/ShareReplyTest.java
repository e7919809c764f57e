/*
 * Checks that each share reply activity is exported and that, when started by an intent naming
 * only its component, it hands that intent to the share SDK and finishes at once. reply() reads
 * only the first ShareSDK log entry and then clears the log, so the three replies in one test
 * never see each other's output.
 */
package com.mellafen.warrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.mellafen.warrior.apshare.ShareEntryActivity;
import com.mellafen.warrior.ddshare.DDShareActivity;
import com.mellafen.warrior.yxapi.YXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareReplyTest {
    // Another app names only the component; the package manager resolves it to the exported activity.
    private static void reply(Class<? extends Activity> entry, String sdkReply) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName("com.mellafen.warrior", entry.getName()));
        // resolveActivity gives null when the manifest lacks the component, which fails the test
        // with a NullPointerException.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertTrue(info.exported);
        // Only create() runs, since the activity must already be finishing by the end of onCreate.
        Activity activity = Robolectric.buildActivity(entry, intent).create().get();
        assertTrue(activity.isFinishing());
        // The expected text is the reply's label, a colon and the intent's toString, the format
        // the ShareSDK handlers log.
        assertEquals(sdkReply + ": " + intent, ShadowLog.getLogsForTag("ShareSDK").get(0).msg);
        ShadowLog.clear();
    }

    @Test
    public void shareReplyActivitiesHandTheReplyToTheSdkAndFinish() {
        reply(ShareEntryActivity.class, "Alipay reply");
        reply(DDShareActivity.class, "Dingding reply");
        reply(YXEntryActivity.class, "Yixin reply");
    }
}
