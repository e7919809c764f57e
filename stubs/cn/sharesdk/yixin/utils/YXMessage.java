// Stand-in for the share SDK's Yixin message: it holds the intent that brought it.
package cn.sharesdk.yixin.utils;

import android.content.Intent;

public class YXMessage {
    public final Intent intent;

    public YXMessage(Intent intent) {
        this.intent = intent;
    }
}
