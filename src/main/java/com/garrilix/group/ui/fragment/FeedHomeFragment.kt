/*
 * Drives a home screen that shows the user's name, avatar, balance and a list of items (through
 * RedPaperAdapter) loaded by FeedHomeViewModel. It chains a one-time WeChat sign-in, a once-a-day
 * interstitial and a first-entry chat group launch after that data arrives. Data flows from the
 * view model's homeData LiveData into createObserver, which caches the result and fills the
 * adapter once. Login outcomes arrive through the WechatLoginListener callbacks or a BindWXEvent
 * on EventBus, and each ends by either running the ad chain now or setting pendingLoad for the
 * observer. Flags set before opening a chat group are consumed in onResume when the user comes
 * back.
 */
package com.garrilix.group.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.UpdateUserInfoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.WechatLoginListener
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.group.R
import com.garrilix.group.databinding.FragmentFeedHomeBinding
import com.garrilix.group.helper.WithdrawEntryHelper
import com.garrilix.group.ui.adapter.RedPaperAdapter
import com.garrilix.group.viewmodel.FeedHomeViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.setUpRecyclerView
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdPresenterManager
import unnamed.AdShowListener
import unnamed.AppConfig
import unnamed.AppManager
import unnamed.ChatGroupLauncher
import unnamed.DelayedTask
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.MmkvStore
import unnamed.RefreshCallback
import unnamed.StatusBarUtils
import unnamed.ThreadUtils
import unnamed.TimeUtils
import unnamed.ViewUtils
import unnamed.WechatLoginHelper

class FeedHomeFragment : BaseVmDbFragment<FeedHomeViewModel, FragmentFeedHomeBinding>(),
    RefreshCallback, WechatLoginListener {

    private val redPaperAdapter by lazy { RedPaperAdapter() }
    private var wechatLoginHelper: WechatLoginHelper? = null
    /**
     * Latest home payload; showCpAdIfNeeded reads its ad switch and checkBackFromChatGroup reads
     * its return frequency, so both act on defaults until the first load.
     */
    private var result: DDHLMainModel.Result? = null
    private var kefuUrl: String? = ""
    private var userMoney: Double? = 0.0
    /**
     * Type and name of the first list item, captured on each successful load and reused for the
     * first-entry launch and for the withdraw flow.
     */
    private var firstItemType: Int = 0
    private var firstItemName: String? = ""
    private var claimedCount = 0
    private var totalCount = 0
    /**
     * Set before leaving for a chat group or withdraw page, so onResume refreshes the data once on
     * return.
     */
    private var needRefresh = false
    /**
     * True from the start of a login request until a BindWXEvent arrives or onResume gives up
     * waiting.
     */
    private var wechatLoginPending = false
    /**
     * Holds the last of onResume, onPause and onStop, letting onResume tell a resume straight
     * after a pause from one after a stop.
     */
    private var lastLifecycleEvent = ""
    private var initialized = false
    /**
     * Asks the home-data observer to start the ad chain once the list first arrives, for when
     * login finishes before any data is loaded.
     */
    private var pendingLoad = false
    private var pendingBackCheck = false
    /**
     * Last return frequency used; starting at 0 makes the first back check in each fragment
     * instance reset the stored counter.
     */
    private var lastBackFromGroupNum = 0
    /**
     * Makes the daily interstitial check run at most once per fragment instance, so later calls to
     * triggerAdByPosition go straight to the first-entry check.
     */
    private var adChecked = false

    override fun layoutId() = R.layout.fragment_feed_home

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both checks are needed because visibility can be reported before the fragment resumes.
        // In that case this block is skipped and onResume runs the first-time setup.
        if (isVisibleToUser && isResumed) {
            refreshData()
            if (!initialized) {
                initialized = true
                // The == true test yields false when configBean or userData is null, so loadXryd
                // then runs only when the flag is known to be false.
                val shouldLoadXryd = AppConfig.configBean?.userData?.run { !isIs_xryd } == true
                if (shouldLoadXryd) {
                    mViewModel.loadXryd()
                }
                val wechatLogin = checkWechatLogin()
                // Without a login to wait for, pendingLoad lets the observer start the ad chain as
                // soon as the list loads.
                if (!wechatLogin) {
                    pendingLoad = true
                }
            }
        }
        Logger.d("FeedHomeFragment", "setUserVisibleHint=$isVisibleToUser")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // would reject.
        EventBus.getDefault().run { if (!isRegistered(this@FeedHomeFragment)) register(this@FeedHomeFragment) }
        wechatLoginHelper = WechatLoginHelper(requireActivity(), this)
        getHostActivity()?.let { StatusBarUtils.setTransparent(it) }
        ViewUtils.setTopMargin(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(getHostActivity()))
        initRedPaperList()
        mDatabind.viewEmpty.setOnClickListener { }
    }

    override fun initData() {
        mDatabind.setLifecycleOwner(this)
        showBannerAd()
    }

    override fun createObserver() {
        mViewModel.homeData.observe(viewLifecycleOwner) {
            mDatabind.res = it
            // The binding gets every emission, including empty or failed ones, before the
            // invalid-state and null checks stop further work.
            if (isInvalid()) return@observe
            it ?: return@observe
            it.data ?: return@observe
            result = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    mDatabind.gpMain.visible()
                    mViewModel.userName.value = it.data?.userName ?: ""
                    mViewModel.userMoneyText.value = it.data!!.userMoney.toString()
                    mViewModel.hasKefuUrl.value = it.data?.kefuUrl?.isNotEmpty()
                    kefuUrl = it.data!!.kefuUrl
                    userMoney = it.data!!.userMoney
                    AppManager.getInstance().run {
                        setNickname(it.data?.userName)
                        setHeadImage(it.data?.userPic)
                    }
                    ImageLoader.loadCircle(
                        getHostActivity(),
                        it.data?.userPic ?: "",
                        mDatabind.ivHead
                    )
                    claimedCount = it.data?.hbTxTask?.lqNum ?: 0
                    totalCount = it.data?.hbTxTask?.totalNum ?: 0
                    val data = it.data?.list ?: listOf()
                    if (data.isNotEmpty()) {
                        firstItemType = data[0].type
                        firstItemName = data[0].name
                    }
                    // The list is filled only once, so later refreshes update the header and
                    // counts but leave the items, and their clicked marks, as they are.
                    if (redPaperAdapter.data.isNotEmpty()) return@observe
                    redPaperAdapter.setList(data)
                    if (pendingLoad) {
                        triggerAdByPosition(1)
                    }
                }
                else -> {}
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.d("FeedHomeFragment", "onResume")
        // super.onResume has run, so isResumed is now true and the deferred first-time setup in
        // setUserVisibleHint can proceed.
        if (userVisibleHint && !initialized) setUserVisibleHint(true)
        if (needRefresh) {
            needRefresh = false
            refreshData()
        }
        // A resume straight after onPause while a login is still pending means no login event came
        // back; the fragment stops waiting and continues as if login ended.
        if (TextUtils.equals(lastLifecycleEvent, "onPause") && wechatLoginPending) {
            wechatLoginPending = false
            loadHomeDataOrDefer()
        }
        lastLifecycleEvent = "onResume"
        // Set when a chat group was opened, so the return counter advances only on returns from a
        // group.
        if (pendingBackCheck) {
            pendingBackCheck = false
            checkBackFromChatGroup()
        }
    }

    override fun onPause() {
        super.onPause()
        lastLifecycleEvent = "onPause"
    }

    override fun onStop() {
        super.onStop()
        lastLifecycleEvent = "onStop"
    }

    override fun onRefreshRequested() {
        refreshData()
    }

    private fun loadHomeDataOrDefer() {
        // When data is not loaded yet the observer picks up the chain through pendingLoad;
        // otherwise it starts here.
        val isDataLoaded = mViewModel.homeData.value?.data != null
        if (!isDataLoaded) {
            pendingLoad = true
        } else {
            triggerAdByPosition(4)
        }
    }

    // Shows the daily interstitial once; otherwise opens the first group on the very first entry
    private fun triggerAdByPosition(callPosition: Int) {
        // The position is used only for logging, to tell which caller started the chain.
        Logger.d("FeedHomeFragment", "call_position=$callPosition")
        if (!adChecked) {
            // When the interstitial shows, the rest of the chain waits for its close or fail
            // callback, which calls back in with adChecked already true.
            if (showCpAdIfNeeded()) return
        }
        val isFirstEnter = MmkvStore.getBoolean("KEY_IS_FIRST_ENTER", true)
        if (isFirstEnter) {
            needRefresh = true
            pendingBackCheck = true
            ChatGroupLauncher.launch(getHostActivity(), firstItemType, firstItemName)
            // The flag is cleared after the launch, so the first-entry jump happens once per
            // stored value, not once per fragment.
            MmkvStore.putBoolean("KEY_IS_FIRST_ENTER", false)
        }
    }

    private fun showCpAdIfNeeded(): Boolean {
        adChecked = true
        Logger.d("FeedHomeFragment", "show_home_cp=${result?.cpadSwitchMrscjrsy}  ${TimeUtils.isToday(MmkvStore.getLong("DDYL_LAST_MAIN_AD_TIME"))}")
        // The ad shows only when the server switch is 1 and the stored last-show time is not
        // today; the time is saved right after, capping it to one per day.
        if (result != null
            && result!!.cpadSwitchMrscjrsy == 1
            && !TimeUtils.isToday(MmkvStore.getLong("DDYL_LAST_MAIN_AD_TIME"))
        ) {
            showInterstitialAd()
            MmkvStore.putLong("DDYL_LAST_MAIN_AD_TIME", System.currentTimeMillis())
            return true
        }
        return false
    }

    private fun refreshData() {
        mViewModel.refresh()
    }

    private fun showBannerAd() {
        // Skipped while a login is marked as running; since this runs only from initData, the
        // banner is not retried after login ends.
        if (AppState.loginState.isLoggingIn()) return
        val act = getHostActivity() ?: return
        AdPresenter(act).apply {
            setTip(1, "首页")
        }.show(mDatabind.adContainer, act)
    }

    private fun checkWechatLogin(): Boolean {
        Logger.d(
            "FeedHomeFragment",
            "is_need_wechat_login:${AppConfig.configBean.isIs_show_wechat_sign_in} ${
                MmkvStore.getBoolean("KEY_IS_FIRST_LOGIN", true)
            }"
        )
        // Returns true only when the config asks for sign-in and this is the first attempt; the
        // first-login key is cleared before the request, so a failed attempt is not repeated.
        if (!AppConfig.configBean.isIs_show_wechat_sign_in) return false
        if (!MmkvStore.getBoolean("KEY_IS_FIRST_LOGIN", true)) return false
        MmkvStore.putBoolean("KEY_IS_FIRST_LOGIN", false)
        AppState.loginState.setLoggingIn(true)
        wechatLoginPending = true
        wechatLoginHelper?.login(AdSlotIds.WECHAT_LOGIN.toString())
        return true
    }

    override fun onWechatLoginSuccess(wechatBean: WechatBean?) {
        if (isInvalid()) return
        AppManager.getInstance().run {
            setNickname(wechatBean?.nickname)
            setHeadImage(wechatBean?.headimgurl)
        }
        // Clearing the config flag keeps checkWechatLogin from starting another sign-in in this
        // process.
        AppConfig.configBean.isIs_show_wechat_sign_in = false
        mViewModel.userName.value = wechatBean?.nickname
        ImageLoader.loadCircle(
            getHostActivity(),
            wechatBean?.headimgurl ?: "",
            mDatabind.ivHead
        )
        AppState.loginState.setLoggingIn(false)
        ToastHelper.showToast("微信登录成功")
        loadHomeDataOrDefer()
    }

    override fun onWechatLoginError(error: String?) {
        if (isInvalid()) return
        AppState.loginState.setLoggingIn(false)
        ThreadUtils.runOnMainThread(object : DelayedTask() {
            override fun run() {
                ToastHelper.showToast("微信登录失败")
            }
        })
        // With nothing loaded, pendingLoad lets the observer continue the chain once data arrives.
        if (mViewModel.homeData.value?.data == null) {
            pendingLoad = true
        }
        loadHomeDataOrDefer()
    }

    // Shows an ad every N returns from a chat group (N from the server, default 2)
    private fun checkBackFromChatGroup() {
        // Worked example: frequency 2, stored count 1 and lastBackFromGroupNum 2 gives count 2,
        // which reaches 2, so the ad shows and 0 is stored. If the frequency then changes to 3,
        // the count restarts at 0 and becomes 1.
        val backAdFrequency = result?.cpFrequencyFromGroup ?: 2
        // Zero or a negative frequency turns the return ad off and leaves the stored count
        // unchanged.
        if (backAdFrequency <= 0) return
        var backFromCount = MmkvStore.getInt("KEY_HOME_BACK_FROM_CHAT_GROUP_COUNT", 0)
        if (lastBackFromGroupNum != backAdFrequency) {
            lastBackFromGroupNum = backAdFrequency
            backFromCount = 0
        }
        backFromCount += 1
        Logger.d("FeedHomeFragment", "back_from_count=$backFromCount  backAdFrequency=$backAdFrequency")
        if (backFromCount >= backAdFrequency) {
            backFromCount = 0
            AdPresenterManager.showInterFullSingleByType(getHostActivity(), 2505)
        }
        MmkvStore.putInt("KEY_HOME_BACK_FROM_CHAT_GROUP_COUNT", backFromCount)
    }

    private fun showInterstitialAd() {
        if (isInvalid()) return
        val act = getHostActivity() ?: return
        val presenter = InterFullSinglePresenter.create(act)
        val listener = object : AdShowListener {
            override fun onAdClose() {
                // Both close and fail continue to the first-entry check, and adChecked stops the
                // interstitial from being tried again.
                triggerAdByPosition(2)
            }
            override fun onAdFail() {
                triggerAdByPosition(3)
            }
        }
        presenter.showAd(2506, listener, act)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRedPaperList() {
        mDatabind.rvRedPaper.setUpRecyclerView(GridLayoutManager(context, 1), redPaperAdapter, false)
        redPaperAdapter.run {
            setOnItemClickListener { _, _, position ->
                data[position].isClick = true
                notifyDataSetChanged()
                // These flags make onResume refresh the data and count this return toward the
                // return-ad frequency.
                needRefresh = true
                pendingBackCheck = true
                ChatGroupLauncher.launch(getHostActivity(), data[position].type, data[position].name)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isInvalid() || wechatLoginHelper == null) return
        wechatLoginPending = false
        // An event without a position falls back to the helper's own position, so only results for
        // the sign-in slot go on.
        val wxPosition = if (TextUtils.isEmpty(event?.position)) wechatLoginHelper?.position else event?.position
        Logger.d("FeedHomeFragment", "wechat_position=$wxPosition")
        if (!TextUtils.equals(wxPosition, "${AdSlotIds.WECHAT_LOGIN}")) return
        // A code means authorization succeeded and must be exchanged; the listener callbacks then
        // finish the flow.
        if (!TextUtils.isEmpty(event?.code)) {
            wechatLoginHelper?.loginWithCode(event?.code)
            return
        }
        // A resultCode of 0 ends handling here; any other value with no code goes on as if login
        // had finished.
        if (event?.resultCode == 0) {
            return
        }
        val isDataLoaded = mViewModel.homeData.value?.data != null
        if (!isDataLoaded) {
            pendingLoad = true
        } else {
            triggerAdByPosition(5)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(updateUserInfoEvent: UpdateUserInfoEvent?) {
        refreshData()
    }

    override fun onDestroyView() {
        // Clears the shared login flag so a login started here does not keep suppressing the
        // banner after this view is gone.
        AppState.loginState.setLoggingIn(false)
        EventBus.getDefault().run { if (isRegistered(this@FeedHomeFragment)) unregister(this@FeedHomeFragment) }
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun openCustomerService() {
            WebViewActivity.start(getHostActivity(), kefuUrl ?: "", "人工客服", true)
        }

        fun openWithdraw() {
            // Withdraw is blocked until the list has loaded, since it relies on the counts and
            // first item captured with it.
            if (redPaperAdapter.data.isEmpty()) return
            WithdrawEntryHelper.instance.goWithdraw(
                mActivity = getHostActivity(),
                fragment = this@FeedHomeFragment,
                withdrawBalance = userMoney ?: 0.0,
                totalCount = totalCount,
                currentCount = claimedCount,
                chatGroupType = firstItemType,
                chatGroupName = firstItemName
            ) {
                // Marks the data for reload on the next resume after the withdraw flow reports
                // back.
                needRefresh = true
            }
        }
    }

}
