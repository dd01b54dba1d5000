/*
 * Base withdrawal result popup. Subclasses fill in the text and both callbacks, and onCreate sizes
 * the layout from the text length. Every dismissal runs closeCallback from onDismiss. Continue
 * calls dismiss and then continueCallback, so a continue tap ends up running both callbacks.
 */
package com.garrilix.group.ui.dialog

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.group.R
import com.garrilix.group.databinding.DialogWithdrawRedResultBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtil
import unnamed.bindSingleClick

/**
 * 提现结果弹窗
 *
 * Classname:        WithdrawRedResultDialog
 */
open class WithdrawRedResultDialog protected constructor(context: Context) : CenterPopupView(context) {

    /**
     * resultText, closeCallback and continueCallback are set by the subclass before showing;
     * until then the text is empty and the callbacks do nothing.
     */
    protected var resultText: String = ""
    protected var closeCallback: () -> Unit = {}
    protected var continueCallback: () -> Unit = {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_red_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.appContext)
    }

    override fun onDismiss() {
        super.onDismiss()
        closeCallback.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // With a null binding nothing is laid out and no click handler is set.
        val binding = DataBindingUtil.bind<DialogWithdrawRedResultBinding>(popupImplView)
        binding?.apply {
            tvRedContent.text = resultText
            // Texts longer than 4 characters, such as "12.50元" at 6, get no lift, 40 sp text and a
            // 30 dp top margin. Texts of 4 or fewer get a 6 dp lift, 63 sp text and a 14 dp top
            // margin.
            cvGuide.translationY = -ScreenUtil.dp2px(context, if (resultText.length > 4) 0f else 6f)
                .toFloat()
            tvRedContent.textSize = if (resultText.length > 4) 40f else 63f

            val layoutParams = tvRedContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                ScreenUtil.dp2px(context, if (resultText.length > 4) 30f else 14f)
            // The margin change only takes effect once the layout params are set back on the view.
            tvRedContent.layoutParams = layoutParams

            closeIv.bindSingleClick {
                dismiss()
            }
            continueTv.bindSingleClick {
                dismiss()
                continueCallback.invoke()
            }
        }
    }
}
