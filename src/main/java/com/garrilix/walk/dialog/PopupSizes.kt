package com.garrilix.walk.dialog

import android.content.res.Resources

/** Sizes the walk popups share. */
object PopupSizes {
    /** Widest a centred popup gets: 300dp in px. */
    val maxWidth: Int
        get() = (300 * Resources.getSystem().displayMetrics.density).toInt()
}
