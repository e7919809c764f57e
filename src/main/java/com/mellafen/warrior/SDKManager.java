/*
 * Lazily created singleton that keeps the Unity activity and a JSON-parsed channel id, starts the
 * voice engine, and forwards named messages to the Unity object platformtools as a string or a map
 * serialized to JSON.
 */
package com.mellafen.warrior;

import android.app.Activity;

import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
    private int mChannelId;
    private static SDKManager sInstance;
    public static SDKManager Instance()
    {
        if(sInstance == null)
        {
            sInstance = new SDKManager();
        }
        return sInstance;
    }

    // Unity activity.
    private Activity mMainAct;

    public void init(Activity act, String jsondata)
    {
        mMainAct = act;
        // A bad or missing channel_id is only logged; mChannelId keeps its prior value (0 at
        // first) and the voice engine still starts.
        try {
            JSONObject object = new JSONObject(jsondata);
            mChannelId = object.getInt("channel_id");

        }catch (JSONException e) {
            e.printStackTrace();
        }
        GCloudVoiceEngine.getInstance().init(mMainAct.getApplicationContext(), mMainAct);
    }

    public void sendUnityMsg(String funcname, Map<String, Object> datas)
    {
        sendUnityMsg(funcname, new JSONObject(datas).toString());
    }

    public void sendUnityMsg(String funcname, String paras)
    {
        UnityPlayer.UnitySendMessage("platformtools", funcname, paras);
    }
}
