package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The "cash red envelope" page the home's animated banner opens; only its title here. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The padding is 48 px, not dp, so it looks smaller on denser screens.
        setContentView(TextView(this).apply { text = "现金红包"; setPadding(48, 48, 48, 48) })
    }
}
