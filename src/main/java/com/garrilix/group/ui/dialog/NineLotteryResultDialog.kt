/*
 * Full-screen nine-grid lottery result popup with a 70% dim, a bottom ad slot, a close button and
 * a continue button. resultType picks the continue icon and the code sent to selectCallback. Close
 * sends 0; continue sends 1 for types 0 and 2, and 2 for type 1. The ctxtq_lose_view event is
 * logged on create and again on dismiss, so one showing records it twice.
 */
package com.garrilix.group.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.base.BaseCenterPopup
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import com.garrilix.group.R
import com.garrilix.group.databinding.DialogNineLotteryResultBinding
import unnamed.AppNameHelper
import unnamed.ScreenUtil
import unnamed.StatisticsManager

/**
 * 九宫格抽奖结果弹窗
 *
 * Classname:        NineLotteryResultDialog
 */
@SuppressLint("ViewConstructor")
class NineLotteryResultDialog(activity: Activity) : BaseCenterPopup(activity) {
    /**
     * Told the button's result; set by the caller, and reports to no one until then.
     */
    var selectCallback: (Int) -> Unit = {}
    /**
     * Types 0 and 2 show the small ad icon on continue; type 1 shows no icon. No other value is
     * handled.
     */
    private var resultType: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.appContext)
    }

    override fun onDismiss() {
        super.onDismiss()
        StatisticsManager.getInstance().onEvent(
            AppState.appContext,
            "ctxtq_lose_view"
        )
    }

    override fun initPopupContent() {
        super.initPopupContent()
        popupContentView.layoutParams.apply {
            // Stretches the content 100 px past the screen height reported by ScreenUtil. The
            // change is assigned back so the view applies it.
            height = ScreenUtil.getScreenHeight(AppState.appContext) + 100
            popupContentView.layoutParams = this
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // dimAmount 0.7 together with FLAG_DIM_BEHIND darkens what lies behind. The !! throws if
        // the dialog exists but has no window.
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))

        // A null binding skips all view setup, leaving both buttons without listeners.
        val binding = DataBindingUtil.bind<DialogNineLotteryResultBinding>(popupImplView)
        binding?.apply {
            btnContinue.text = "继续${AppNameHelper.getButtonText()}"

            when(resultType) {
                0 -> {
                    btnContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_samll_ad, 0, 0, 0)
                }
                1 -> {
                    btnContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                2 -> {
                    btnContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_samll_ad, 0, 0, 0)
                }
            }

            // The ad label is built from the button text set just above, so it reads 九宫格- followed
            // by that text.
            showBottomAd(adSpace, BottomADParam(true, "九宫格-${btnContinue.text}", ""))
            ibClose.setOnClickListener {
                onCloseClick(it)
            }
            btnContinue.setOnClickListener {
                onContinueClick(it)
            }
        }
        StatisticsManager.getInstance().onEvent(
            AppState.appContext,
            "ctxtq_lose_view"
        )
    }

    private fun onCloseClick(view: View) {
        selectCallback.invoke(0)
        dismiss()
    }

    /**
     * A resultType outside 0 to 2 sends nothing but still dismisses.
     */
    private fun onContinueClick(view: View) {
        when(resultType) {
            0 -> {
                selectCallback.invoke(1)
            }
            1 -> {
                selectCallback.invoke(2)
            }
            2 -> {
                selectCallback.invoke(1)
            }
        }
        dismiss()
    }
}
