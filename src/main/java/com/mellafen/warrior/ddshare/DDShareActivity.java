/*
 * Empty subclass: all behavior is inherited from ShareSDK's DingdingHandlerActivity under this
 * package.
 */
package com.mellafen.warrior.ddshare;

import cn.sharesdk.dingding.utils.DingdingHandlerActivity;

public class DDShareActivity extends DingdingHandlerActivity {

}
