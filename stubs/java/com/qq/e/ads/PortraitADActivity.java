/*
 * Stand-in for the GDT ad SDK's portrait ad activity, which can't be had here: a plain activity under the
 * SDK's class name, so that the app's activity checks compile and run.
 */
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
