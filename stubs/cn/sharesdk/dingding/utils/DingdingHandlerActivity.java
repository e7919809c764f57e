// Stand-in for the share SDK's Dingding reply handler: it logs the incoming intent as the reply and finishes.
package cn.sharesdk.dingding.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class DingdingHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareSDK", "Dingding reply: " + getIntent());
        finish();
    }
}
