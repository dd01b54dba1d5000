package com.garrilix.common.app

import android.app.Application

/**
 * App-wide runtime state: the application context, the user, and the ad switches and flags.
 */
object AppState {
    lateinit var application: Application

    /**
     * This throws until AppKT.onCreate sets application.
     */
    val appContext: android.content.Context get() = application

    /** The page the analytics events are reported from. */
    var sourcePage = ""

    /** A WeChat login started by a page is still running (its banner ad waits). */
    val loginState = LoginState()

    class LoginState {
        private var loggingIn = false

        fun isLoggingIn(): Boolean = loggingIn

        // Clear this when the login ends or fails, or the waiting banner ad keeps waiting.
        fun setLoggingIn(loggingIn: Boolean) {
            this.loggingIn = loggingIn
        }
    }

    /** Java callers reach the object as AppState.instance. */
    @JvmField
    val instance = this

    /** Steps added to the step service's count wherever today's steps are shown. */
    @JvmField
    var stepOffset = 0

    /** When set, the step counter takes acceleration peaks from 18.5 instead of 20.5. */
    private var lowPeakThreshold = false

    fun useLowPeakThreshold(): Boolean = lowPeakThreshold

    /**
     * These flags live only in memory. A new process starts them false, with adState at 0, until
     * callers set them again.
     */
    private var vip = false
    private var adShowing = false
    private var rewardLoading = false
    private var adState = 0

    /** Ads are off when the current config closes them all. */
    fun isAdDisabled(): Boolean = unnamed.AppConfig.configBean.closeAllAd == 1

    /** The signed-in user's id, as the login stored it (empty before a login). */
    fun getUserId(): String = unnamed.AppManager.getInstance().readUid()

    /** The signed-in user is a VIP (from the user's data); VIP users get no ads. */
    fun isVip(): Boolean = vip

    fun setVip(isVip: Boolean) {
        vip = isVip
    }

    /** A reward ad is on screen. */
    fun isShowingAd(): Boolean = adShowing

    /**
     * Clear this when the ad closes, or isShowingAd stays true.
     */
    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    fun setRewardLoading(loading: Boolean) {
        rewardLoading = loading
    }

    fun setAdState(state: Int) {
        adState = state
    }

    /** An Alipay bind started from a withdraw popup is under way. */
    private var bindingAlipay = false

    fun setBindingAlipay(binding: Boolean) {
        bindingAlipay = binding
    }

    /** A withdrawal's check (bind, phone, captcha) is under way. */
    private var verifying = false

    fun setVerifying(verifying: Boolean) {
        this.verifying = verifying
    }

    /**
     * This is false when application is not an AppKT. It throws if read before application is set.
     */
    val isDebug get() = (application as? AppKT)?.isDebug == true

    /** A centred popup (com.garrilix.base.BaseCenterPopupView) is on screen. */
    private var popupShowing = false

    fun isPopupShowing(): Boolean = popupShowing

    /**
     * Clear this on dismiss, or isPopupShowing stays true.
     */
    fun setPopupShowing(showing: Boolean) {
        popupShowing = showing
    }

    /** Set when the sleep recording page comes on screen. */
    private var recordingVisible = false

    fun setRecordingVisible(visible: Boolean) {
        recordingVisible = visible
    }

    /** Login asks for the agreement box to be checked first. */
    private var agreementRequired = true

    fun isAgreementRequired(): Boolean = agreementRequired

    /** App-store review build: the built-in default agreement pages. */
    private var reviewMode = false

    fun isReviewMode(): Boolean = reviewMode

    private var testMode = false

    fun isTestMode(): Boolean = testMode

    /** The new agreement pages rather than the old ones. */
    private var newVersion = false

    fun isNewVersion(): Boolean = newVersion

    /** A splash ad has been shown already; the in-app splash then shows none. */
    private var splashShown = false

    fun isSplashShown(): Boolean = splashShown

    private var loginPageShowing = false

    fun setLoginPageShowing(showing: Boolean) {
        loginPageShowing = showing
    }

    /** An Alipay authorisation is running. */
    private var authLoading = false

    fun setAuthLoading(loading: Boolean) {
        authLoading = loading
    }

    /** A login has stored the user's session. */
    @JvmStatic
    fun isLoggedIn(): Boolean = unnamed.AppManager.getInstance().token.isNotEmpty()
}
