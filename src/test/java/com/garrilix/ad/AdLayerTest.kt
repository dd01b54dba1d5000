package com.garrilix.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdFill
import com.garrilix.ad.msdk.presenter.BestInterFullSplashAdPresenter
import com.garrilix.ad.msdk.presenter.LoaderRewardSkip0Presenter
import com.garrilix.ad.msdk.presenter.RewardSingleSkipPresenter
import com.garrilix.common.app.AppState
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.AdSlotIds
import com.garrilix.common.event.RewardVideoEvent
import com.garrilix.walk.runUntil
import com.weldeza.home.health.activity.HomeSplashActivity
import com.weldeza.home.health.activity.HwToolMainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdCodeIdUtils
import unnamed.AdPresenterManager
import unnamed.AppConfig
import unnamed.NativeFeedBean
import unnamed.TaskCallback

/**
 * AdFill holds per-slot settings for these tests: no fill, ecpm and no reward. Being shared, it is
 * cleared after each test.
 */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    private val events = ArrayList<RewardVideoEvent>()
    private val skips = ArrayList<AdSkipEvent>()

    @Subscribe
    fun onReward(event: RewardVideoEvent) {
        events.add(event)
    }

    @Subscribe
    fun onSkip(event: AdSkipEvent) {
        skips.add(event)
    }

    @After
    fun tearDown() {
        // Global ad, VIP and config state outlives a test, so all of it is reset here.
        AdFill.noFill.clear()
        AdFill.ecpm.clear()
        AdFill.noReward.clear()
        AppState.setAdShowing(false)
        AppState.setVip(false)
        AppConfig.setConfigBean(AppConfigBean())
        // Not every test registers.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private fun splashOn(closeAllAd: Int = 0) {
        // The splash throttle (on the wall clock) lets one splash through every 2 s.
        Thread.sleep(2100)
        // Switches on the splash ad; a closeAllAd of 1 turns every ad off.
        AppConfig.setConfigBean(AppConfigBean(isApp_open_screen_hj_switch = true, closeAllAd = closeAllAd))
    }

    @Test
    fun rewardVideoReachesItsRewardCallbackAndEvent() {
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val progress = ArrayList<Int>()
        val param = RewardVideoParam().apply { type = 5000; position = AdSlotIds.PAGE }
        AdPresenterManager.showRewardVideo(activity, param, callback = { p, _ -> progress.add(p) })
        runUntil { events.isNotEmpty() }
        // Progress 1 then 2 reach the callback before the reward event.
        assertEquals(listOf(1, 2), progress)
        assertEquals(5000, events.single().type)
        assertEquals(AdSlotIds.PAGE, events.single().position)
        // The showing-ad flag is cleared once the video ends.
        assertTrue(!AppState.isShowingAd())
    }

    @Test
    fun splashThatFailsToLoadStillGoesOnToMainScreen() {
        splashOn()
        // Splash and interstitial both fail to fill, yet the splash page must still go on to the
        // main screen.
        AdFill.noFill += listOf(AdCodeIdUtils.getSplashAdId(), AdCodeIdUtils.getCqpAdId())
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runUntil { splash.isFinishing }
        assertEquals(HwToolMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun higherEcpmOfSplashAndInterstitialIsShown() {
        splashOn()
        // The splash ecpm of 90 beats the interstitial's 40, so the 90 offer succeeds, reported as
        // type 1.
        AdFill.ecpm[AdCodeIdUtils.getSplashAdId()] = "90"
        AdFill.ecpm[AdCodeIdUtils.getCqpAdId()] = "40"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<String>()
        val callback = object : BestInterFullSplashAdPresenter.AdCallback {
            override fun onSuccess(adType: Int, ecpm: String?) {
                results.add("success $adType $ecpm")
            }

            override fun onAdShow(adType: Int) {
                results.add("show $adType")
            }

            override fun skip(adType: Int) {
                results.add("skip $adType")
            }
        }
        BestInterFullSplashAdPresenter.create(activity).showBestAd(activity, "test", true, callback, false)
        // No show callback is expected, only success then skip.
        runUntil { results.size >= 2 }
        assertEquals(listOf("success 1 90", "skip 1"), results)
    }

    @Test
    fun noAdsForVipUserOrWhenAllAdsAreOff() {
        // With all ads off, the splash shows nothing and goes straight on.
        splashOn(closeAllAd = 1)
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup().get()
        runUntil { splash.isFinishing }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HwToolMainActivity::class.java.name, next.component!!.className)

        // Ads are back on in config, so only the VIP flag keeps the feed out.
        AppConfig.setConfigBean(AppConfigBean())
        AppState.setVip(true)
        val layout = FrameLayout(splash)
        AdPresenterManager.showFeedAd(splash, layout, NativeFeedBean(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // A refused feed hides its container and adds nothing to it.
        assertEquals(View.GONE, layout.visibility)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun skipVideoPostsItsRewardOnlyWhenTheRewardIsValid() {
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With the reward invalid, the video still ends with a skip event but posts no reward
        // event.
        AdFill.noReward += AdCodeIdUtils.getSkipRewardId()
        RewardSingleSkipPresenter.create(activity).showRewardVideo(2509, activity)
        runUntil { skips.isNotEmpty() }
        assertTrue(events.isEmpty())

        // With the reward valid, exactly one reward event is posted, carrying the type passed in.
        AdFill.noReward.clear()
        RewardSingleSkipPresenter.create(activity).showRewardVideo(2509, activity)
        runUntil { events.isNotEmpty() }
        assertEquals(2509, events.single().type)
    }

    @Test
    fun refusedRewardFailsAndTheNextRequestStillPlaysItsVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<String>()
        val callback = object : TaskCallback {
            override fun success() { results.add("success") }
            override fun onFailure() { results.add("failure") }
            override fun onProgress(progress: Int) { results.add("progress $progress") }
        }
        // A refused reward reports failure and never success.
        AdFill.noReward += AdCodeIdUtils.getSkipRewardId()
        val presenter = LoaderRewardSkip0Presenter(activity)
        presenter.showRewardVideo(activity, "test", callback)
        runUntil { "failure" in results }
        assertTrue("success" !in results)

        AdFill.noReward.clear()
        results.clear()
        // The same presenter must still play after a refusal: progress 1, progress 2, then
        // success, in that order.
        presenter.showRewardVideo(activity, "test", callback)
        runUntil { "success" in results }
        assertEquals(listOf("progress 1", "progress 2", "success"), results)
    }

    @Test
    fun awaitingASkipVideoThatCannotLoadEndsWithNone() {
        // With no fill, awaitRewardAd must end with null rather than wait forever.
        AdFill.noFill += AdCodeIdUtils.getSkipRewardId()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val presenter = LoaderRewardSkip0Presenter(activity)
        // Starts non-null so the wait can tell "still waiting" from a null result.
        var result: Any? = "waiting"
        MainScope().launch { result = presenter.awaitRewardAd(activity) }
        runUntil { result == null }
    }
}
