// Stand-in for the share SDK's Alipay reply handler: it logs the incoming intent as the reply and finishes.
package cn.sharesdk.alipay.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AlipayHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareSDK", "Alipay reply: " + getIntent());
        finish();
    }
}
