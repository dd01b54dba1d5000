/*
 * Shows the result screen of a red-packet reward: a JSON RedRewardResultBean from restored state
 * or arguments is parsed, copied into the view model and list adapter, and shown below a native
 * feed ad. initView must run before initData, because bindData reads the bean that parseBundle
 * sets. fromType decides what the finish action does and which tag the one-time splash ad gets,
 * and shownSplashAd keeps that ad from showing twice. onSaveInstanceState writes all three values
 * under the keys that parseBundle reads back. Finishing always closes the host activity, if one is
 * attached.
 */
package com.garrilix.walk.reward.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.garrilix.common.bean.reward.RedRewardResultBean
import com.garrilix.common.event.SignInRefreshEvent
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedRewardResultBinding
import com.garrilix.walk.helper.SplashADHelper
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.reward.adapter.RedRewardResultAdapter
import com.garrilix.walk.reward.viewmodel.RedRewardResultViewModel
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import unnamed.AdPresenterManager
import unnamed.AppNameHelper
import unnamed.Logger
import unnamed.NativeFeedBean
import unnamed.StatusBarUtils
import unnamed.ViewUtils

class RedRewardResultFragment : BaseVmDbFragment<RedRewardResultViewModel, FragmentRedRewardResultBinding>() {

    private val mAdapter by lazy { RedRewardResultAdapter() }
    /**
     * Stays null when the passed JSON fails to parse, and bindData then falls back to its
     * defaults.
     */
    private var resultBean: RedRewardResultBean? = null

    /**
     * Null only when there is neither saved state nor arguments; onResume then skips the splash
     * ad, because null is not equal to false.
     */
    private var shownSplashAd: Boolean? = false
    private var fromType: Int? = -1

    override fun layoutId(): Int = R.layout.fragment_red_reward_result

    companion object {
        private val gson = Gson()
    }

    override fun initView(savedInstanceState: Bundle?) {
        parseBundle(savedInstanceState)
        initStatusBar()
        initRecyclerView()
        initTitleBar()
        mDatabind.tvTitle.text = "恭喜${AppNameHelper.getAppSlogan()},大吉大利"
    }

    private fun initStatusBar(){
        StatusBarUtils.setTransparent(requireActivity())
        ViewUtils.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(requireActivity()))
    }

    private fun initTitleBar() {
        AdPresenterManager.showNativeFeedAdSingle(
            activity,
            mDatabind.flAdContainer,
            NativeFeedBean(
                tag = "${AppNameHelper.getAppName()}${AppNameHelper.getAppSuffix()}结果页"
            )
        )
    }

    private fun parseBundle(savedInstanceState: Bundle?) {
        // Saved state wins: when savedInstanceState is non-null, the elvis never reaches
        // arguments, because getString with a default gives a non-null value.
        val passData = savedInstanceState?.getString("reward_take_red_result","") ?: arguments?.getString("reward_take_red_result","")

        shownSplashAd = savedInstanceState?.getBoolean("shown_splash_ad_for_result",false) ?:arguments?.getBoolean("shown_splash_ad_for_result",false)
        fromType = savedInstanceState?.getInt("from_type_reward_result",-1) ?:arguments?.getInt("from_type_reward_result",-1)

        Logger.log("ChatGroupResultFragment", "pass_data:"+passData)
        // Parse errors are logged and swallowed, so the screen still opens without a bean.
        try {
            resultBean = Gson().fromJson(passData, RedRewardResultBean::class.java)
        } catch (e:Throwable) {
            Logger.log("ChatGroupResultFragment", "analyze_json_error")
            e.printStackTrace()
        }
    }

    private fun initRecyclerView(){
        mDatabind.rvUserList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        mDatabind.rvUserList.itemAnimator = null
        mDatabind.rvUserList.adapter = getAdapter()
    }

    private fun getAdapter(): RedRewardResultAdapter {
        return mAdapter
    }

    inner class FinishClickHandler{
        fun onFinishClick(){
            Logger.log("ChatGroupResultFragment", "click_finish")
            // Type 1 tells listeners to refresh sign-in state, type 2 relaunches the splash
            // screen, and any other value only finishes.
            when(fromType){
                1-> {
                    EventBus.getDefault().post(SignInRefreshEvent(true))
                }
                2->{
                    openSplash()
                }
            }
            finishActivity()
        }
    }

    private fun openSplash(){
        val intent = Intent(getHostActivity(), InnerSplashActivityNew::class.java)
        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10)
        getHostActivity()?.startActivity(intent)
    }

    private fun finishActivity(){
        activity?.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(){
        mViewModel.todayAmount = resultBean?.user_money ?: "0.00"
        // Passes the amount through BigDecimal, so "1E+1" becomes "10" and the default "0.00"
        // stays "0.00".
        mViewModel.totalAmount = BigDecimal(resultBean?.hongbao_money ?: "0.00").toPlainString()
        mViewModel.rewardTitle = (resultBean?.hongbao_master_name ?: "${AppNameHelper.getAppName()}助手") + "的"+AppNameHelper.getAppName()
        mViewModel.rewardAmount = resultBean?.hongbao_master_touxiang.toString()
        getAdapter().setList(resultBean?.user_list)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {}

    override fun initData() {
        mDatabind.setClick(FinishClickHandler())
        mDatabind.setVm(mViewModel)
        // System back goes through the same handler as the finish button, so the refresh event or
        // splash relaunch also happens on back.
        getHostActivity()?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.log("ChatGroupResultFragment", "navigation_bar_back")
                mDatabind.click?.onFinishClick()
            }
        })

        bindData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the ad is shown, so later resumes, and restores through
        // onSaveInstanceState, do not show it again.
        if (shownSplashAd==false) {
            shownSplashAd = true
            SplashADHelper.showSplashAd(getHostActivity(),when(fromType){
                1->"新人${AppNameHelper.getAppName()}结果页"
                2->"流量${AppNameHelper.getAppSuffix()}结果页"
                else-> ""
            })
        }
        // Reapplied on every resume, so the status bar is transparent again after another screen,
        // such as the splash ad, has been in front.
        activity?.let { StatusBarUtils.setTransparent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys that parseBundle reads, so a recreated fragment gets back the bean,
        // the ad flag and the source type; null values are stored as false and -1.
        outState.putString("reward_take_red_result",gson.toJson(resultBean))
        outState.putBoolean("shown_splash_ad_for_result",shownSplashAd ?: false)
        outState.putInt("from_type_reward_result",fromType ?: -1)
        super.onSaveInstanceState(outState)
    }
}
