/*
 * Routes a tap on a withdraw button to one of three outcomes. If the balance is not above 0, it
 * shows a zero-balance red-packet popup. If currentCount is still below totalCount, it shows an
 * ad-plan popup. Otherwise it opens a splash activity loaded by class name. One shared instance
 * serves every caller, so each new popup overwrites the stored popup reference. In both popups,
 * confirm either opens the chat group and reports 1 to enterPageCallBack, or, when there is no
 * group, closes the stored popup.
 */
package com.garrilix.group.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.garrilix.group.ui.dialog.ADPlanRedPaperDialog
import com.garrilix.group.ui.dialog.ZeroRedPaperDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.ChatGroupLauncher
import unnamed.ClickThrottle

/**
 * 通用-提现按钮点击以后(如果提现余额不大于0或者当前AD广告计划并未完全完成，则直接弹窗。否则进入原有流程)
 *
 * Classname:        WithdrawEntryHelper
 */
class WithdrawEntryHelper private constructor() {
    companion object {
        @JvmStatic
        val instance: WithdrawEntryHelper = SingletonHolder.getInstance()
    }

    /** 零钱红包弹框 */
    private var zeroRedPaperDialog: BasePopupView? = null

    /** 广告计划弹框 */
    private var adPlanRedPaperDialog: BasePopupView? = null

    fun goWithdraw(
        mActivity: Activity?,
        fragment: Fragment,
        withdrawBalance: Double,
        totalCount: Int,
        currentCount: Int,
        chatGroupType: Int? = -1,
        chatGroupName: String? = "",
        enterPageCallBack: ((Int) -> Unit)? = null
    ) {
        // Returns before any check when ClickThrottle.allowClick refuses the "goWithdraw" key with
        // its 800 ms window.
        if (!ClickThrottle.allowClick("goWithdraw", 800)) return
        mActivity ?: return
        // A null group type falls back to -1, the same value that marks "no chat group".
        val groupType = chatGroupType ?: -1
        // A null name becomes the empty string, so ChatGroupLauncher always receives a non-null
        // name.
        val groupName = chatGroupName ?: ""

        // Balance is checked first, so a balance of 0 with currentCount 2 of totalCount 5 shows
        // the zero popup, not the ad-plan popup.
        if (withdrawBalance <= 0) {
            /** 提现余额不大于0：零钱红包弹框 */
            val zeroRedPaperDialog = XPopup.Builder(mActivity)
                .asCustom(
                    ZeroRedPaperDialog(
                        mActivity,
                        groupType == -1
                    ) {
                        // The popup was built with noGroup equal to groupType == -1, so its button
                        // image matches the branch chosen here.
                        if (groupType != -1) {
                            enterPageCallBack?.invoke(1)
                            ChatGroupLauncher.launch(
                                mActivity,
                                groupType,
                                groupName
                            )
                        } else {
                            // The field is assigned just after show() below, so by the time the
                            // user can tap, it points at this popup.
                            this.zeroRedPaperDialog?.dismiss()
                        }
                    }
                )
            zeroRedPaperDialog.show()
            this.zeroRedPaperDialog = zeroRedPaperDialog
        } else if (currentCount < totalCount) {
            /** 广告计划尚未完成 */
            val adPlanRedPaperDialog = XPopup.Builder(mActivity)
                .asCustom(
                    ADPlanRedPaperDialog(
                        mActivity,
                        currentCount,
                        totalCount,
                        groupType == -1
                    ) {
                        // Same group-or-close choice as the zero popup, only shown while fewer
                        // than totalCount groups have been collected.
                        if (groupType != -1) {
                            enterPageCallBack?.invoke(1)
                            ChatGroupLauncher.launch(
                                mActivity,
                                groupType,
                                groupName
                            )
                        } else {
                            this.adPlanRedPaperDialog?.dismiss()
                        }
                    }
                )
            adPlanRedPaperDialog.show()
            this.adPlanRedPaperDialog = adPlanRedPaperDialog
        } else {
            /** 进入原有流程 */
            enterPageCallBack?.invoke(2)
            // enterPageCallBack has already received 2 before this block. If the class cannot be
            // found, the Throwable is only printed and no page opens.
            try {
                val intent = Intent(mActivity, Class.forName("com.garrilix.walk.home.activity.InnerSplashActivityNew"))
                intent.putExtra("POSITION", 10)
                mActivity.startActivity(intent)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 单例类(静态内部类写法)
     */
    private object SingletonHolder {
        fun getInstance(): WithdrawEntryHelper {
            return holderInstance
        }

        /**
         * Created once, the first time the holder object is used, which happens when the
         * companion's instance is first read.
         */
        private val holderInstance = WithdrawEntryHelper()
    }
}
