package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * A screen that hosts one fragment full-screen. The fragment instance is handed over through a
 * key in the intent; its Bundle becomes the fragment's arguments.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager brings the fragment back by itself, into the
        // same content view.
        if (savedInstanceState != null) return
        // The fragment is taken out of the in-process map, so each key opens once. A missing key
        // reads as -1 and matches nothing. If the key is unknown, for example after a process
        // restart emptied the map, the screen closes.
        val fragment = pending.remove(intent.getIntExtra(KEY_FRAGMENT, -1))
        if (fragment == null) {
            finish()
            return
        }
        // A null Bundle leaves the fragment's existing arguments as they were.
        intent.getBundleExtra(KEY_ARGS)?.let { fragment.arguments = it }
        // android.R.id.content lets the fragment fill the screen without a layout of its own.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    /** Tells the hosted page it is the one on screen, as a tab host does, each time this screen resumes. */
    @Suppress("DEPRECATION")
    override fun onPostResume() {
        super.onPostResume()
        // Set again on every resume, so a page reading the hint sees true after coming back.
        supportFragmentManager.fragments.forEach { it.userVisibleHint = true }
    }

    /** Hands a permission answer the screen asked for on to the hosted page and its dialogs. */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every hosted fragment gets the result, whatever the request code.
        supportFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    companion object {
        private const val KEY_FRAGMENT = "replace_fragment_key"
        private const val KEY_ARGS = "replace_fragment_args"
        /**
         * Keys start at 1 and are never reused.
         */
        private val nextKey = AtomicInteger()
        /**
         * Holds each fragment until the new screen's onCreate removes it.
         */
        private val pending = HashMap<Int, Fragment>()

        private fun intent(fragment: Fragment, activity: Activity, bundle: Bundle?): Intent {
            val key = nextKey.incrementAndGet()
            pending[key] = fragment
            return Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, key)
                .putExtra(KEY_ARGS, bundle)
        }

        /** Opens the fragment in a new screen of its own. */
        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, activity: Activity?, bundle: Bundle? = null) {
            // A null activity opens nothing.
            activity ?: return
            activity.startActivity(intent(fragment, activity, bundle))
        }

        /** Opens the fragment in a new screen whose result goes to the launcher. */
        @JvmStatic
        fun show(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            activity ?: return
            // This path passes no arguments Bundle.
            launcher.launch(intent(fragment, activity, null))
        }
    }
}
