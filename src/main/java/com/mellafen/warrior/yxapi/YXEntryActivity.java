/*
 * Subclasses ShareSDK's YixinHandlerActivity, overriding only the message-receive hook.
 */
package com.mellafen.warrior.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {

	/**
	 * Incoming messages are ignored, since the body is empty.
	 */
	@Override
	public void onReceiveMessageFromYX(YXMessage msg) {

	}
}
