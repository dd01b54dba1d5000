/*
 * Shows a full-screen, dimmed popup that lists the videos a user must watch for an extra
 * withdrawal, with an ad area and two buttons. The protected constructor leaves the companion show
 * as the way to build it. Show fills the lateinit viewModel, progressList and resultCallback
 * before displaying, because onCreate observes viewModel and the progress handler writes into
 * progressList. After creation the dialog asks for video info 100 ms later. Each EwjlBean then
 * rebuilds the list, picks the confirm image and scrolls near the current video, while the buttons
 * report back through resultCallback.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.EwjlBean
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.garrilix.walk.home.adapter.WithdrawExtraItemAdapter
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import unnamed.AppNameHelper
import unnamed.ScreenUtil
import unnamed.StatisticsManager

/**
 * 额外提现弹窗
 * 显示视频观看进度
 */
@SuppressLint("ViewConstructor")
open class WithdrawExtraDialog protected constructor(activity: Activity) : BaseCenterPopup(activity, null) {

    companion object {
        /** Shows the videos' progress; [resultCallback] gets (1, finished, needed) on confirm, (0, 0, 0) on close. */
        @JvmStatic
        fun show(activity: Activity, resultCallback: (Int, Int, Int) -> Unit): WithdrawExtraDialog {
            val dialog = WithdrawExtraDialog(activity)
            // These are assigned before show(), since they are read during onCreate.
            dialog.viewModel = WithdrawExtraViewModel()
            dialog.progressList = ArrayList()
            dialog.resultCallback = resultCallback
            dialog.show()
            return dialog
        }
    }

    lateinit var viewModel: WithdrawExtraViewModel
    var adapter: WithdrawExtraItemAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    private var needCount = 0
    private var finishedCount = 0
    lateinit var progressList: MutableList<WithdrawExtraProgressBean>
    private lateinit var resultCallback: (Int, Int, Int) -> Unit

    override fun getImplLayoutId() = R.layout.dialog_withdraw_extra

    /**
     * Returning the screen width keeps the popup from being narrowed to the base class's maximum
     * width.
     */
    override fun getMaxWidth(): Int = ScreenUtil.getScreenWidth(AppState.application)

    override fun initPopupContent() {
        super.initPopupContent()
        val layoutParams = popupImplView.layoutParams
        // The height is the screen height plus 100 px, so the content extends past the bottom
        // edge.
        layoutParams.height = ScreenUtil.getScreenHeight(AppState.application) + 100
        popupImplView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The layer behind the popup is dimmed at 0.7.
        setBackgroundColor(Color.argb((0.7f * 255).toInt(), 0, 0, 0))

        initRecycler()
        // The request is posted, so it runs on the main thread after onCreate has finished, once
        // the observer below is registered.
        startDelayedLoad()

        val binding = DataBindingUtil.bind<DialogWithdrawExtraBinding>(popupImplView)
        binding?.apply {
            showAd(adContainer, BottomADParam(true,
                AppNameHelper.cashWord() + "页-观看视频进度弹窗", ""))

            btnClose.setOnClickListener { onCloseClick(it) }
            btnConfirm.setOnClickListener { onConfirmClick(it) }
        }
        viewModel.ewjlBeanLiveData.observe(this) {
            onProgressChanged(binding, it)
        }
        StatisticsManager.getInstance().onEvent(AppState.application, "ksptx10yuan_view")
    }

    override fun onShow() {
        super.onShow()
        StatisticsManager.getInstance().onEvent(AppState.application, "ksptx10yuan_view")
    }

    private fun initRecycler() {
        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    fun startDelayedLoad() {
        postDelayed({ requestData() }, 100)
    }

    private fun requestData() {
        viewModel.requestExtraVideoInfo("1")
    }

    private fun onProgressChanged(binding: DialogWithdrawExtraBinding?, data: EwjlBean) {
        // Missing counts become 0, and a needNum of 0 leaves the list empty.
        needCount = data.needNum ?: 0
        finishedCount = data.finishNum ?: 0

        binding?.apply {
            // The image depends only on equality. For example, 3 of 3 shows the plain second
            // image, while 2 of 3 shows the _ad variant.
            btnConfirm.setImageResource(if (finishedCount == needCount)
                R.mipmap.icon_withdraw_extra_dialog_btn_second
            else
                R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
        }

        progressList.clear()
        // For needNum 3, this builds rows labelled "看第1个视频" through "看第3个视频".
        for (i in 0 until needCount) {
            val item = WithdrawExtraProgressBean()
            item.setText("看第${i + 1}个视频")
            progressList.add(item)
        }

        // Row finishedCount gets status 1, earlier rows get 2 and later rows get 0. With 1 of 3
        // finished, the statuses are 2, 1, 0.
        for (i in progressList.indices) {
            val item = progressList[i]
            when {
                i == finishedCount -> item.setStatus(1)
                i < finishedCount -> item.setStatus(2)
                else -> item.setStatus(0)
            }
        }
        adapter?.setList(progressList)
        // Posting waits until the RecyclerView has handled the new list, so the scroll position
        // applies to the fresh rows.
        findViewById<RecyclerView>(R.id.recycler).post {
            scrollToCurrent()
        }
    }

    private fun scrollToCurrent() {
        // While finishedCount is below 5, the list stays at the top. At 7, row 5 is scrolled to
        // the top, so the two rows before the current one stay visible.
        if (finishedCount - 2 < 3) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            layoutManager?.scrollToPositionWithOffset(finishedCount - 2, 0)
        }
    }

    private fun onConfirmClick(view: View) {
        // Nothing happens until a bean has arrived, and this handler does not dismiss the popup.
        viewModel.ewjlBeanLiveData.value?.let {
            resultCallback.invoke(1, it.finishNum ?: 0, it.needNum ?: 0)
        }
    }

    private fun onCloseClick(view: View) {
        // The callback receives (0, 0, 0) before the popup is dismissed.
        resultCallback.invoke(0, 0, 0)
        dismiss()
    }
}
