/*
 * Empty subclass: all behavior is inherited from ShareSDK's AlipayHandlerActivity under this
 * package.
 */
package com.mellafen.warrior.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
