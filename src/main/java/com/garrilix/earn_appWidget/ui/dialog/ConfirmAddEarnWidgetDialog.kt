/*
 * Bottom popup asking the user to confirm adding the earning widget; it reports the choice through
 * a callback, 2 for confirm and 1 for cancel, and then dismisses itself. The constructor is
 * private, so only show() creates one: it dismisses a popup still showing from an earlier call,
 * configures an XPopup builder, shows the new popup and stores it in currentPopup. onCreate binds
 * the inflated layout, sets ClickHandler as the binding handler and fills both title texts with
 * the app name.
 */
package com.garrilix.earn_appWidget.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import com.garrilix.earn_appWidget.R
import com.garrilix.earn_appWidget.databinding.DialogConfirmAddEarnWidgetBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import unnamed.AppNameHelper
import unnamed.ScreenUtil

/**
 * 确认添加赚钱桌面组件弹窗
 */
@SuppressLint("ViewConstructor")
class ConfirmAddEarnWidgetDialog private constructor(
    private val activity: Activity,
    private val callback: (Int) -> Unit
) : BottomPopupView(activity) {

    companion object {

        //当前显示的dialog弹窗
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?,
            mCallbackListener: (status: Int) -> Unit
        ): BasePopupView? {
            // A null activity returns null without showing anything or changing currentPopup.
            if (activity == null) return null

            // If there is no earlier popup, or it is no longer showing, nothing is dismissed.
            if (currentPopup?.isShow() == true) {
                currentPopup?.dismiss()
            }

            XPopup.Builder(activity).apply {
                popupAnimation(PopupAnimation.TranslateFromBottom)
                animationDuration(500)
                ఱ(false)
                ᜊ(false)
                ᦽ(false)
                ᑘ(false)
                ᾒ(false)
                // An ARGB colour string: black at alpha 0xdd, about 87% opaque.
                shadowBgColor(Color.parseColor("#dd000000"))
                ṳ(false)
                maxHeight(ScreenUtils.getScreenHeight())
                ᛁ(true)
                offsetY(ScreenUtil.dp2px(activity, -30))
                // The popup's callback only forwards the status to the caller's listener.
                val popup = ConfirmAddEarnWidgetDialog(activity) {
                    mCallbackListener(it)
                }
                // The popup is attached to the configured builder before it is shown; the stored
                // reference is what the next show() checks.
                asCustom(popup)
                popup.show()
                currentPopup = popup
            }
            return currentPopup
        }
    }

    /**
     * Null until onCreate binds it, and it stays null if bind returns null.
     */
    private var binding: DialogConfirmAddEarnWidgetBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_add_earn_widget
    }

    override fun onCreate() {
        super.onCreate()

        // popupImplView holds the layout from getImplLayoutId; when bind succeeds, the handler and
        // both texts are set in one block.
        binding = DataBindingUtil.bind<DialogConfirmAddEarnWidgetBinding>(popupImplView)?.apply {
            handler = ClickHandler()

            txtTitle.text = activity.getString(R.string.desktop_earn_widget, AppNameHelper.getAppName())
            txtTitleDesc.text = activity.getString(R.string.desktop_earn_widget_desc, AppNameHelper.getAppName())
        }
    }

    inner class ClickHandler {

        //确定
        fun confirm() {
            // The status is delivered while the popup is still showing, and it is dismissed
            // afterwards.
            callback(2)
            dismiss()
        }

        //取消
        fun cancel() {
            callback(1)
            dismiss()
        }
    }
}
