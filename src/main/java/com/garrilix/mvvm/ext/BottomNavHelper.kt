package com.garrilix.mvvm.ext

import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavHelper {
    /** Drops the long-press tooltip of each tab item. */
    fun bindTabs(navigation: BottomNavigationView, vararg ids: Int) {
        // Returning true consumes the long click, so no tooltip shows. Ids not found are skipped.
        ids.forEach { id -> navigation.findViewById<android.view.View>(id)?.setOnLongClickListener { true } }
    }
}
