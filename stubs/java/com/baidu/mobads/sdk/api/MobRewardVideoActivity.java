/*
 * Stand-in for the Baidu ad SDK's reward video activity, which can't be had here: a plain activity under the
 * SDK's class name, so that the app's activity checks compile and run.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
