/*
 * Stand-in for the Pangle ad SDK's full-screen ad activity, which can't be had here: a plain activity under the
 * SDK's class name, so that the app's activity checks compile and run.
 */
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
