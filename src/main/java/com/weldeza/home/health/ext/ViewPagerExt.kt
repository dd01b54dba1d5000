package com.weldeza.home.health.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.common.setting.ui.fragment.ToolMineFragment
import com.garrilix.sleep.ui.fragment.SleepRecordFragment

/**
 * The tool main screen's tab pages, in bottom-navigation order. The tabs switch pages, so swiping
 * is off.
 */
fun ViewPager2.bindPager(activity: FragmentActivity) {
    isUserInputEnabled = false
    // Factories, not instances, so every createFragment call gets a new fragment. The middle page
    // is a plain empty Fragment.
    val pages: List<() -> Fragment> = listOf({ SleepRecordFragment() }, { Fragment() }, { ToolMineFragment() })
    // Keeps every page alive, so switching tabs never re-creates one.
    offscreenPageLimit = pages.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment = pages[position]()
    }
}
