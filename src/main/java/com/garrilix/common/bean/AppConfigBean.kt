package com.garrilix.common.bean

/**
 * App config switches sent by the server; 1 means on. The ad_* counts are null until the server
 * sends them.
 */
data class AppConfigBean(
    var videoTextTipsSwitch: Int = 0,
    var videoSwitch: Int = 0,
    var closeAllAd: Int = 0,
    /** The user is an RTA target (offered the one-tap withdrawal). */
    @get:JvmName("isIs_rta_target") @set:JvmName("setIs_rta_target")
    var is_rta_target: Boolean = false,
    /** Launch splash mixed with an interstitial: the higher eCPM shows. */
    var isApp_open_screen_hj_switch: Boolean = false,
    var isUse_mix_ad: Boolean = false,
    var adQbspSwitch: Int = 0,
    /** 1: reward without the reward video. */
    var rewardGoldAdSwitch: Int = 0,
    /** Keep a rendered splash ad cached for the next show. */
    var isStoreKpSwitch: Boolean = false,
    var isUseTestAd: Boolean = false,
    var ad_bsjlc0sjl: Int? = null,
    var ad_lxrhbjlorqdjlorksptxc0sjl: Int? = null,
    /** Banner ads at the bottom of popups. */
    var isDialog_bottom_ad_switch: Boolean = false,
    var ad_mxcgbjltcccp: Int? = null,
    var ad_djwxhbiconc0sjl: Int? = null,
    var ad_ggxrhbhc0sjl: Int? = null,
    var ad_ggqdjltchc0sjl: Int? = null,
    var ad_xrhbqccp: Int? = null,
    var is_view_nuser_red: String? = null,
    /** Playing the sleep clips needs a reward ad. */
    var isKspjssmsy_switch: Boolean = false,
    /** Sleep recording needs uses unlocked by a reward ad; each ad adds kspjssmjlgn_num. */
    var isKspjssmjlgn_switch: Boolean = false,
    var kspjssmjlgn_num: Int = 0,
    var userData: UserData? = null,
    /** Opens the in-app splash ad before a routed page. */
    var isAppOpenScreenSwitch: Boolean = false,
    /** The RTA one-tap withdrawal was done. */
    var isRta_is_tx: Boolean = false,
    /** Alipay login triggers the RTA withdrawal. */
    var isZfb_rta_switch: Boolean = false,
    /** Alipay sign-in is asked for (login page, target withdrawal). */
    var isIs_show_zfb_sign_in: Boolean = false,
    /** Agreement and privacy pages; empty for the built-in ones. */
    var protocol_url: String? = null,
    var conceal_url: String? = null,
    /** Home: extra withdrawals offered (0: off), sign-reward dialog (0: shown), step gold needs an ad (0), the floating packet's videos. */
    var sytxcs: Int = 0,
    var show_sign_reward: Int = 0,
    var stepRewardAdSwitch: Int = 0,
    var red_need_news_num: Int = 0,
    /** Extra-withdraw dialog: seconds before the video starts by itself / before close shows; its close ad every N closes. */
    var ksptxtc_qwcan_djs: Int = 0,
    var ksptxtc_gban_djs: Int = 0,
    var ad_drqxcgbksptxtcccp: Int? = null,
    /** The RTA target withdrawal's amount. */
    var rta_money: String? = null,
    /** An Alipay account is bound (from the home data). */
    var isBind_zfb: Boolean = false,
    /** The red-packet group home asks for a one-time WeChat login. */
    var isIs_show_wechat_sign_in: Boolean = false,
    /** A reward ad after this many small group envelopes taken. */
    var xehb_ad_cp_rate: String = "",
    /** The lottery starts by itself after this many seconds (0: never). */
    var auto_jump_time: Int? = null,
    /** 1: an interstitial after the lottery's withdraw-success popup closes. */
    var cpad_switch_gbdz: Int = 0,
    /** The side the app starts on: 1 the tool side (HwToolMainActivity), 0 the earn side. */
    var tool_mode: Int = 1,
) {
    // All of UserData's fields have defaults, so, like AppConfigBean, it also gets a no-argument
    // constructor. The nullable Ints keep a field the server left out (null) apart from a sent
    // zero.
    class UserData(var isNew: Int? = null, var new_money_text: String? = null, var nuser_red_time: Int? = null, var isIs_xryd: Boolean = false)
}
