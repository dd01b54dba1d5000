/*
 * A router-addressable main screen that links a ViewPager2 to a three-item bottom navigation bar.
 * Taps on the bar move the pager through onNavigationItemSelected, and the second item also opens
 * ToolWebActivity. Tab events from the shared appViewModel move both the pager and the selected
 * bar item, so other screens can switch tabs here.
 */
package com.weldeza.home.health.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.BottomNavHelper
import com.garrilix.tool_common.activity.ToolWebActivity
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolMainHwBinding
import com.weldeza.home.health.ext.bindPager
import com.weldeza.home.health.viewmodel.MainViewModel

/**
 * The path other modules use to open this activity through ARouter.
 */
@Route(path = "/library_mvvm/HwToolMainActivity")
class HwToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainHwBinding>(),
    NavigationBarView.OnItemSelectedListener {

    override fun createObserver() {
        super.createObserver()
        // Setting selectedItemId on the bar can also run onNavigationItemSelected when that item
        // was not already selected.
        appViewModel.tabMainEvent.observeInActivity(this) {
            mDatabind.viewPager.setCurrentItem(0)
            mDatabind.bottomNavigation.selectedItemId = R.id.navigation_main
        }
        appViewModel.tabSecondEvent.observeInActivity(this) {
            // Selecting navigation_second this way may open ToolWebActivity as well, through the
            // listener.
            mDatabind.viewPager.setCurrentItem(1)
            mDatabind.bottomNavigation.selectedItemId = R.id.navigation_second
        }
    }

    override fun layoutId(): Int = R.layout.activity_tool_main_hw

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        //禁用底部导航栏图标的着色
        mDatabind.bottomNavigation.itemIconTintList = null
        //viewpager2
        mDatabind.viewPager.bindPager(this)
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        BottomNavHelper.bindTabs(mDatabind.bottomNavigation, R.id.navigation_main, R.id.navigation_second, R.id.navigation_third)
        // The listener is set again after bindTabs, so this activity remains the listener even if
        // bindTabs installs one of its own.
        mDatabind.bottomNavigation.setOnItemSelectedListener(this)
        initTabs()
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_main -> {
                // Passing false jumps straight to the page without a scroll animation.
                mDatabind.viewPager.setCurrentItem(0, false) // 更新到第一个Tab
                return true
            }
            R.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false) // 更新到第二个Tab
                // The second tab moves the pager and also opens ToolWebActivity on top of this
                // screen.
                startActivity(Intent(this, ToolWebActivity::class.java))
                return true
            }
            R.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false) // 更新到第三个Tab
                return true
            }
            else -> return false
        }
    }

    private fun initTabs() {
    }
}
