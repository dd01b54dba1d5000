/*
 * Shows a reward dialog after gold is granted. setGoldData must be called before the view is
 * built, because initView reads the stored bean, text and position to pick the button state,
 * corner tag and reward message. initView also adds the granted gold to the locally stored total,
 * shows the new total, syncs a fill view with the progress bar and posts a GoldUpdateEvent 300 ms
 * later. Both clickable views report a numeric action to the listener, then dismiss and post a
 * RefreshHomeEvent carrying the stored position.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRandomGoldResultBinding
import com.garrilix.walk.utils.MoneyFormatter
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import unnamed.AppNameHelper
import unnamed.DelayedTask
import unnamed.MmkvStore
import unnamed.ThreadUtils

class ShowYDGoldDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Holds gold.gold as text; it feeds both the default message and the addition to the stored
     * total.
     */
    private var goldText: String? = null
    private var rewardText: String? = null
    /**
     * Passed on in RefreshHomeEvent; stays 0 if setGoldData was never called.
     */
    private var position = 0
    private var listener: OnActionListener? = null
    private var goldBean: GoldBean? = null

    companion object {
        @JvmStatic
        fun getInstance(): ShowYDGoldDialogFragment {
            return newInstance()
        }

        fun newInstance(): ShowYDGoldDialogFragment {
            return ShowYDGoldDialogFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * Sets the bar's range and value, then gives progressFill the bar's progressBarWidth so
         * the fill tracks it; nothing is resized if the fill has no layout params.
         */
        private fun updateProgress(binding: DialogRandomGoldResultBinding, max: Int, progress: Int) {
            binding.progressBar.max = max
            binding.progressBar.progress = progress
            val width = binding.progressBar.progressBarWidth
            val lp = binding.progressFill.layoutParams
            lp?.let {
                it.width = width
                binding.progressFill.layoutParams = it
            }
        }
    }

    /**
     * Dismisses first, then posts the refresh event with the stored position.
     */
    private fun notifyRefreshHome() {
        dismissDialog(true)
        EventBus.getDefault().post(RefreshHomeEvent(true, position))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_random_gold_result
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                listener?.onActionSelected(0)
                notifyRefreshHome()
            }
            R.id.doubleBtnLay -> {
                // A positive remain reports 2 and anything else reports 1, with a null bean
                // counted as 0: remain 3 gives 2, remain 0 gives 1.
                if (goldBean?.remain ?: 0 > 0) {
                    listener?.onActionSelected(2)
                } else {
                    listener?.onActionSelected(1)
                }
                notifyRefreshHome()
            }
        }

    }

    override fun initView(view: View) {
        // Without a window the method returns before any click listener is set.
        val window = dialog?.window ?: return
        window.setDimAmount(0.85f)
        val binding = DialogRandomGoldResultBinding.bind(view) ?: return
        
        closeIv = binding.closeIv
        val doubleBtnLay = binding.doubleBtnLay
        val ivDouble = binding.ivDouble
        val rewardTv = binding.goldTv
        val guideFingerContainer = binding.guideLayer.guideFingerContainer


        closeIv.setOnClickListener(this)
        doubleBtnLay.setOnClickListener(this)

        // Uses the same remain test as onClick, so the look matches the action sent: with no
        // remain the animation stops and the double icon and finger guide are hidden. The button
        // text is btn_text in both branches.
        if (goldBean?.remain ?: 0 <= 0) {
            binding.doubleBtnLay.clearAnimation()
            binding.btnTv.text = goldBean?.btn_text ?: ""
            ivDouble.gone()
            guideFingerContainer.gone()

        } else {
            binding.btnTv.text = goldBean?.btn_text ?: ""
            val anim = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            binding.doubleBtnLay.animation = anim
            ivDouble.visible()
            guideFingerContainer.visible()
            binding.guideLayer.cashRedTipsTv.gone()
        }

        // 标签
        if (TextUtils.isEmpty(goldBean?.jiaobiao_text)) {
            binding.tagLay.invisible()
        } else {
            binding.tagLay.visible()
            binding.jiaobiaoTv.text = goldBean?.jiaobiao_text
        }



        // Empty reward_text falls back to the string resource filled with goldText and the app
        // name; any throwable leaves the text as laid out.
        try {
            if (TextUtils.isEmpty(rewardText)) {
                rewardTv.text = Html.fromHtml(getString(R.string.dialog_new_gold, "$goldText", AppNameHelper.getAppName()))
            } else {
                rewardTv.text = Html.fromHtml(rewardText)
            }
        } catch (e: Throwable) {
        }

        // 累加本地保存的金币总数
        val storedGold = MoneyFormatter.toGoldValue(MmkvStore.getString("KEY_USER_GOLD", "0"))
        // This runs on every initView call, so each call adds goldText to the stored total again.
        val next = storedGold + MoneyFormatter.toGoldValue(goldText)
        MmkvStore.putString("KEY_USER_GOLD", next.toString())
        val newValue = MoneyFormatter.formatGold(next)
        binding.totalGoldTv.text = newValue + AppNameHelper.getUnit()
        // 金币进度条的更新
        val jinduNum = goldBean?.jindu_num ?: 0
        // Posted so the bar has been measured before its width is read. With max fixed at 100,
        // jindu_num works as a percentage, and a null bean shows 0.
        binding.progressBar.post { updateProgress(binding, 100, jinduNum) }

        ThreadUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)

    }

    interface OnActionListener {
        //0-》关闭 1-》不翻倍  2-》翻倍
        fun onActionSelected(action: Int)
    }

    fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }

    /**
     * Call before the dialog's view is created; the third argument is stored in source.
     */
    fun setGoldData(gold: GoldBean, cellPos: Int, pangolinSdkToken: String) {
        goldBean = gold
        goldText = gold.gold.toString()
        position = cellPos
        source = pangolinSdkToken
        rewardText = gold.reward_text
    }
}
