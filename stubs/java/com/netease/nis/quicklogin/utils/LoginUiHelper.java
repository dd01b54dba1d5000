/*
 * Stand-in for YiDun one-tap login's LoginUiHelper (com.netease.nis.quicklogin.utils): only its
 * listener for a custom view put into the one-tap dialog.
 */
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    /** Told when the user taps a custom view added with UnifyUiConfig.Builder.addCustomView. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
