/*
 * Unity host activity that exposes init and trustCert as entry points, forwarding setup to the
 * SDKManager singleton and certificate bytes to JavaSSLHelper, and reports back-key presses to
 * Unity.
 */
package com.mellafen.warrior;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void init(String jsondata) {
        SDKManager.Instance().init(this, jsondata);
    }

    public void trustCert(byte[] filebytes) {
        JavaSSLHelper.trust(filebytes);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d("pressed android key ", String.valueOf(keyCode));
        // The back key is announced to Unity as pressedBack with an empty argument, yet still
        // passed to the base handler afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            SDKManager.Instance().sendUnityMsg("pressedBack", "");
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
    }
}
