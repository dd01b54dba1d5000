package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The header's TuiA ad slot; no TuiA SDK here, so it shows a plain placeholder for the slot loaded. */
class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var slotId: String? = null
        private set

    /**
     * type is not used here. Another call only replaces slotId and sets the same text.
     */
    fun loadAd(slotId: String, type: Int) {
        this.slotId = slotId
        text = "AD"
    }
}
