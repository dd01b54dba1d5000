/*
 * A success popup for a withdrawal. It is created only through show, which fills the fields on a
 * private constructor and then displays it with the XPopup builder. The fields are therefore set
 * before onCreate reads them. onCreate dims the window behind to 0.7, binds the layout, and writes
 * the amount, the pay-type icon, an HTML description and the title. Close and continue both
 * dismiss first and then report 0 or 1 to onResultCallback.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppNameHelper
import unnamed.ScreenUtil

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog : CenterPopupView {
    private var money = 0f
    private var titleText: String? = null
    private var descText: String? = null
    private var payType = 0

    /**
     * Only show assigns this lateinit. A click handler reached before it is set would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var onResultCallback: (Int) -> Unit

    companion object {
        /**
         * Shows "+[money]" paid to [payType] (2 Alipay, else WeChat) with [titleText] and
         * [descText]; confirm answers 1 to [callback], close 0.
         */
        @JvmStatic
        fun show(activity: Activity, money: Float, titleText: String?, descText: String?, payType: Int, callback: (Int) -> Unit): BasePopupView {
            val dialog = WithdrawSuccessNewDialog(activity)
            dialog.money = money
            dialog.titleText = titleText
            dialog.descText = descText
            dialog.payType = payType
            dialog.onResultCallback = callback
            // The caller gets the BasePopupView back, for example to dismiss it later.
            return XPopup.Builder(activity).asCustom(dialog).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun getMaxWidth(): Int {
        return ScreenUtil.getScreenWidth(AppState.application);
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val params = popupContentView.layoutParams
        // The content height is set to the screen height plus 100 pixels; for example, 2340
        // becomes 2440.
        params.height = ScreenUtil.getScreenHeight(AppState.application) + 100
        popupContentView.layoutParams = params
    }

    private constructor(activity: Activity) : super(activity)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Dimming is applied only when the popup has a dialog. The !! on the next line throws if
        // its window or attributes are null.
        if (dialog != null){
            val lp = dialog?.window?.attributes!!
            lp.dimAmount = 0.7f //黑暗度
            dialog?.window?.attributes = lp
            // Android applies dimAmount only while FLAG_DIM_BEHIND is set.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
        binding?.let {
            // The layout's own texts first, so the title given below stays.
            it.executePendingBindings()
            Log.e("devuser","moneyTv:" + binding?.moneyTv)
            // The Float is converted with toString, so 10f shows as "+10.0" and 0.3f shows as
            // "+0.3".
            it.moneyTv.text = "+" + money
            // The icon becomes the start drawable, placed on the left or right according to the
            // layout direction.
            it.bottomTextTv.setCompoundDrawablesRelativeWithIntrinsicBounds(if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx, 0, 0, 0)
            // The <br> tag breaks the line inside the HTML. A null descText is concatenated as the
            // text "null".
            val desc = Html.fromHtml("收到一个新的"+AppNameHelper.getWithdrawText() + AppNameHelper.getRewardText() + "<br>" + descText)
            it.descTv.text = desc
            it.titleTv.text = titleText
            it.closeIv.setOnClickListener { v -> onCloseClicked(v) }
            // Both buttons dismiss before calling back: close reports 0 and continue reports 1.
            it.continueBtn.setOnClickListener { v -> onConfirmClicked(v) }
        }
    }


    private fun onConfirmClicked(v: View) {
        dismiss()
        onResultCallback.invoke(1)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
        onResultCallback.invoke(0)
    }
}
