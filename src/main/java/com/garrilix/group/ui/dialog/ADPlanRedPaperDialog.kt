/*
 * Center popup that shows how many more groups remain before the action is allowed, with a
 * progress bar, an ad and two buttons. noGroup only picks the confirm image. Confirm runs the
 * caller's callback and then dismisses; close only dismisses.
 */
package com.garrilix.group.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.group.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppNameHelper

/**
 * Classname:        ADPlanRedPaperDialog
 */
class ADPlanRedPaperDialog constructor(
    context: Context,
    private val currentCount: Int,
    private val totalCount: Int,
    private val noGroup: Boolean?,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_plan_red_paper
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatImageView>(R.id.ivConfirm).apply {
            if (noGroup == true) {
                setImageResource(R.drawable.ic_ad_plan_button)
            } else {
                setImageResource(R.drawable.ic_zero_red_button)
            }
            setOnClickListener {
                onConfirmClick(it)
            }
        }
        findViewById<AppCompatImageView>(R.id.ivClose).apply {
            setOnClickListener {
                onCloseClick(it)
            }
        }
        findViewById<TextView>(R.id.tvContent).apply {
            // For currentCount 3 and totalCount 5 the text asks for 2 more groups.
            text = "再领${(totalCount - currentCount)}个群${AppNameHelper.getTimeText()}后可${AppNameHelper.getActionName()}"
        }
        findViewById<ProgressBar>(R.id.progressBar).apply {
            // Multiplying before dividing keeps integer math from truncating to 0: 3 of 5 gives
            // 300 / 5 = 60. A totalCount of 0 would throw ArithmeticException.
            progress = (currentCount * 100) / totalCount
        }

        loadAd(findViewById(R.id.flAd))
    }

    private fun loadAd(adView: FrameLayout) {
        // The cast requires an Activity context; WithdrawEntryHelper builds this popup with one.
        val activity = context as Activity
        val presenter = AdPresenter(activity)
        presenter.setTip(
            1,
            AppNameHelper.getActionName() + AppNameHelper.getSuffix() + "未满足弹窗"
        )
        presenter.show(adView, activity)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The callback runs before dismiss, so a launch started by the caller begins while the popup
     * is still up.
     */
    private fun onConfirmClick(view: View) {
        confirmCallback.invoke()
        dismiss()
    }
}
