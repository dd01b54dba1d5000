package com.garrilix.walk.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Base of the walk module's pages: the status and navigation bars are styled by initImmersionBar
 * once the page has set its window features and content.
 */
abstract class BaseFragmentActivity : FragmentActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate and onStart, so the page's content view is already set.
        initImmersionBar()
    }

    /**
     * Does nothing by default; a page that styles its bars overrides this.
     */
    open fun initImmersionBar() {
    }
}
