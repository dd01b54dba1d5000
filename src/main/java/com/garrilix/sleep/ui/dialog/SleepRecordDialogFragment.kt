/*
 * Puts the sleep-recording feature behind a rewarded video and reports the user's choice through
 * resultAction. initView sets the button label from isUnlocked. A button tap reports 1 at once
 * when unlocked; otherwise it shows a reward ad, and a verified reward raises the stored use count
 * and then reports 1. The close icon reports 0.
 */
package com.garrilix.sleep.ui.dialog

import android.view.View
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.base.BaseDialogFragment
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.DialogSleepRecordBinding
import unnamed.AdPresenterManager
import unnamed.AppConfig
import unnamed.MmkvStore

class SleepRecordDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /** Set by the caller: told 1 to start recording, 0 when closed. */
    var resultAction: ((Int) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_sleep_record

    companion object {
        private val TAG = javaClass.simpleName
    }

    override fun initView(view: View) {
        dialog?.window?.let { window ->
            window.setDimAmount(0.85f)
            // Tapping outside closes the dialog on a path that never calls resultAction, so the
            // caller hears neither 0 nor 1.
            dialog?.setCanceledOnTouchOutside(true)
            val binding = DialogSleepRecordBinding.bind(view)
            binding.closeIv.setOnClickListener(this)
            binding.btnLay.setOnClickListener(this)
            if (isUnlocked()) {
                binding.tvBtn.text = "开始记录睡眠"
            } else {
                binding.tvBtn.text = "看视频解锁功能"
            }
        }
    }

    /**
     * Unlocked when a positive use count is stored or the config switch is off. For example, a
     * count of 0 with the switch on is locked; after one reward with kspjssmjlgn_num 3, the count
     * is 3 and the feature unlocks.
     */
    fun isUnlocked(): Boolean {
        return MmkvStore.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0) > 0 || !AppConfig.configBean.isKspjssmjlgn_switch
    }

    private fun requestUnlockAd() {
        AdPresenterManager.showRewardAdSimple(mActivity, "睡眠记录功能解锁", object : BestInterFullRewardAdPresenter.RewardCallback {
            override fun onRewardVerify(type: Int, message: String) {
                // Adds to any existing count rather than replacing it.
                MmkvStore.putInt(
                    "KEY_USE_TIMES_SLEEP_RECORD",
                    MmkvStore.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0) + AppConfig.configBean.kspjssmjlgn_num
                )
                dismissFragment()
                resultAction?.invoke(1)
            }
        })
    }

    private fun dismissFragment() {
        super.closeDialog(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissFragment()
                resultAction?.invoke(0)
            }

            R.id.btnLay -> {
                if(isUnlocked()){
                    dismissFragment()
                    resultAction?.invoke(1)
                }else{
                    requestUnlockAd()
                }
            }
        }
    }
}
