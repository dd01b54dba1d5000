/*
 * Stand-in for the Kuaishou ad SDK's download activity, which can't be had here: a plain activity under the
 * SDK's class name, so that the app's activity checks compile and run.
 */
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class FeedDownloadActivity extends Activity {
}
