/*
 * A centered popup that reports an account is not bound for the given pay type and offers to bind
 * it. When payType is 2, the zfb icon is used and the label is built from
 * AppNameHelper.getPayPrefix() plus "宝". Any other value uses the wx icon and the label "微信". The
 * close icon runs the optional cancel action and then dismisses. The bind button passes payType to
 * the callback and then dismisses.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.garrilix.common.app.AppState
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AppNameHelper
import unnamed.ScreenUtil

@SuppressLint("ViewConstructor")
class PayBindDialog : CenterPopupView {
    /**
     * The default is a no-op; the only constructor replaces it before onCreate can use it.
     */
    private var callback: (Int) -> Unit = {}
    private var onCancelAction: (() -> Unit)? = null
    /**
     * The constructor overwrites this default of 2.
     */
    private var payType = 2

    constructor(activity: Activity, payType: Int,callback: (Int) -> Unit, onCancelAction: (() -> Unit)? = null) : super(activity) {
        this.callback = callback
        this.onCancelAction = onCancelAction
        this.payType = payType
    }

    override fun getMaxWidth(): Int {
        // The maximum width is the full screen width, measured through the application context.
        return ScreenUtil.getScreenWidth(AppState.application)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    @SuppressLint("SetTextI18n")
    protected override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId. If bind returns null, no text or
        // click listener is set.
        val binding = DataBindingUtil.bind<DialogWithdrawBindPayBinding>(popupImplView)
        binding?.apply {
            payTypeIv.setImageResource(if(payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            // With payType 2 the text is prefix + "宝" + action text + "失败". With payType 1 it is
            // "微信" + action text + "失败".
            payTypeTv.setText((if(payType == 2) AppNameHelper.getPayPrefix() + "宝" else "微信") + AppNameHelper.getActionText() + "失败");
            bindDescTv.setText("你的账号当前还未绑定" + (if(payType == 2) AppNameHelper.getPayPrefix() + "宝" else "微信") + " \n绑定成功后方可" + AppNameHelper.getWithdrawText() + "～");
            setupCancel(this)
            setupOk(this)
        }
    }
    private fun setupCancel(binding: DialogWithdrawBindPayBinding) {
        val onCancel: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // The cancel action is optional; dismiss runs whether or not it is set.
                if (onCancelAction != null) {
                    onCancelAction?.invoke()
                }
                dismiss()
            }
        }
        binding.closeIv.setOnClickListener(onCancel)
    }

    private fun setupOk(binding: DialogWithdrawBindPayBinding) {
        val ok: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // The callback runs before dismiss and receives the constructor's payType
                // unchanged.
                callback(payType)
                dismiss()
            }
        }
        binding.bindTv.setOnClickListener(ok)
    }
}
