/*
 * Offers a rewarded video to unlock the sleep-record result and reports the outcome to the
 * callback passed to configure. Each button tap shows the ad. Only a verified reward dismisses the
 * dialog and reports 1, while the close icon dismisses and reports 0. No unlock count is stored,
 * so every tap needs a new reward.
 */
package com.garrilix.sleep.ui.dialog

import android.os.Bundle
import android.view.View
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.base.BaseDialogFragment
import com.garrilix.sleep.R
import com.garrilix.sleep.databinding.DialogSleepRecordResultAdBinding
import unnamed.AdPresenterManager

class SleepRecordResultAdDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Stays null until configure runs; before then, results are dropped.
     */
    private var resultAction: ((Int) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_sleep_record_result_ad


    companion object {
        private val TAG = javaClass.simpleName

        /**
         * Attaches an empty Bundle, so the fragment carries no arguments; its settings come from
         * configure instead.
         */
        fun newInstance(): SleepRecordResultAdDialogFragment {
            val fragment = SleepRecordResultAdDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        dialog?.window?.let { window ->
            window.setDimAmount(0.85f)
            dialog?.setCanceledOnTouchOutside(true)
            val binding = DialogSleepRecordResultAdBinding.bind(view)
            binding.closeIv.setOnClickListener(this)
            binding.btnLay.setOnClickListener(this)
        }
    }

    /**
     * 请求广告
     */
    private fun requestUnlockAd() {
        AdPresenterManager.showRewardAdSimple(mActivity, "睡眠记录结果解锁", object : BestInterFullRewardAdPresenter.RewardCallback {
            override fun onRewardVerify(type: Int, message: String) {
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
                requestUnlockAd()
            }
        }
    }

    fun configure(
        adPositionId: String?,
        openAction: (Int) -> Unit,
    ) {
        // Sets the adPositionId field that comes from BaseDialogFragment.
        this.adPositionId = adPositionId
        resultAction = openAction
    }
}
