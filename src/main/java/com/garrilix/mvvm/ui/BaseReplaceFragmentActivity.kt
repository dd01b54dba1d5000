package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A plain screen that shows one fragment handed over by [replaceFragment]. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.custom }
        setContentView(container)
        // After a recreation the fragment manager restores the fragment itself.
        val fragment = pendingFragment ?: return
        pendingFragment = null
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    companion object {
        private var pendingFragment: Fragment? = null

        /** Opens a new screen showing [fragment], with [bundle] as its arguments when given. */
        @JvmStatic
        @JvmOverloads
        fun replaceFragment(fragment: Fragment, activity: Activity, bundle: Bundle? = null) {
            bundle?.let { fragment.arguments = it }
            pendingFragment = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java))
        }
    }
}
