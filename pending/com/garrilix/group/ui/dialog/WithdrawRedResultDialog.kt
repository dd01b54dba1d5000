package com.garrilix.group.ui.dialog

import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppState
import com.garrilix.group.R
import com.garrilix.group.databinding.DialogWithdrawRedResultBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils
import unnamed.bindSingleClick

/**
 * 提现结果弹窗
 *
 * Classname:        WithdrawRedResultDialog
 */
open class WithdrawRedResultDialog protected constructor() : CenterPopupView(null) {

    /**
     * resultText, closeCallback and continueCallback must be set before showing, or the reads
     * throw.
     */
    private lateinit var resultText: String
    private lateinit var closeCallback: () -> Unit
    private lateinit var continueCallback: () -> Unit

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_red_result
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.screenWidth(AppState.appContext)
    }

    override fun ಶ() {
        super.ಶ()
        // The close callback fires from this lifecycle override, so it also runs when the continue
        // button dismisses the dialog.
        closeCallback.invoke()
    }

    override fun ჵ() {
        super.ჵ()
        if (Ꮀ != null) {
            val attributes = Ꮀ?.window?.attributes
            attributes!!.dimAmount = 0.7f
            Ꮀ?.window?.attributes = attributes
            Ꮀ?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawRedResultBinding>(Ꮳ)
        binding?.apply {
            tvRedContent.text = resultText
            // Text longer than 4 characters switches to a smaller font with a larger top margin
            // and no shift of the guide; short text gets a 63f font, a 14 dp margin and the guide
            // raised by 6 dp.
            cvGuide.translationY = -ScreenUtils.dpToPx(context, if (resultText.length > 4) 0f else 6f)
                .toFloat()
            tvRedContent.textSize = if (resultText.length > 4) 40f else 63f

            val layoutParams = tvRedContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                ScreenUtils.dpToPx(context, if (resultText.length > 4) 30f else 14f)
            tvRedContent.layoutParams = layoutParams

            closeIv.bindSingleClick {
                dismiss()
            }
            continueTv.bindSingleClick {
                // Dismisses first, then runs the continue callback.
                dismiss()
                continueCallback.invoke()
            }
        }
    }
}
