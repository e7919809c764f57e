// Stand-in for the share SDK's Yixin reply handler: it makes a YXMessage of the incoming intent,
// hands it to onReceiveMessageFromYX and finishes.
package cn.sharesdk.yixin.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class YixinHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareSDK", "Yixin reply: " + getIntent());
        onReceiveMessageFromYX(new YXMessage(getIntent()));
        finish();
    }

    public void onReceiveMessageFromYX(YXMessage msg) {
    }
}
