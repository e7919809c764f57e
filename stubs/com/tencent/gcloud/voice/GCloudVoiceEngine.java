// Stand-in for the voice chat SDK and its servers: init only logs that it ran, and for which activity.
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine sInstance = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return sInstance;
    }

    public void init(Context context, Activity activity) {
        Log.i("GCloudVoiceEngine", "init for " + activity.getClass().getName() + " in " + context.getPackageName());
    }
}
