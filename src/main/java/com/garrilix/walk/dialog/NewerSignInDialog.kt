package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.garrilix.walk.home.adapter.NewerSignInAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The newcomer 7-day sign-in popup: the week's grid, the card that takes today's reward ([state]
 * 1: through a video) and a bottom banner; card and close dismiss it and tell [callback].
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog private constructor(
    activity: Activity,
    private val days: List<SignInDataHomeBean.DailyGold>,
    private val state: Int,
    private val callback: SignInCallback,
) : BaseCenterPopup(activity) {

    interface SignInCallback {
        fun onCardClick()
        fun onCloseClick()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, days: List<SignInDataHomeBean.DailyGold>, state: Int, callback: SignInCallback): BasePopupView =
            XPopup.Builder(activity).asCustom(NewerSignInDialog(activity, days, state, callback)).show()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        // If the layout has no data binding, onCreate stops here: no grid, no handlers and no
        // banner.
        val binding = DataBindingUtil.bind<DialogNewerSignInBinding>(popupImplView) ?: return
        binding.setState(state)
        // Dismiss comes before the callback, so whatever the callback opens appears after this
        // popup is going.
        binding.setHandler(object : SignInCallback {
            override fun onCardClick() {
                dismiss()
                callback.onCardClick()
            }

            override fun onCloseClick() {
                dismiss()
                callback.onCloseClick()
            }
        })
        // Four columns: a 7-day week lays out as a row of 4 and a row of 3.
        binding.signInList.layoutManager = GridLayoutManager(context, 4)
        // Days fill the grid row by row in the order of the list.
        binding.signInList.adapter = NewerSignInAdapter().also { it.setList(days) }
        showAd(binding.adContainer, BottomADParam(true, "新人签到弹窗底部", ""))
    }
}
