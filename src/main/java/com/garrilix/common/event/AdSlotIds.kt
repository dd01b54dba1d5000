package com.garrilix.common.event

/**
 * Ad position ids, and the "ad event" posted on EventBus when an ad at a position finishes.
 */
class AdSlotIds(val isFinish: Boolean, val type: String, val position: Int, val extra: String) {
    /**
     * Each id names one slot, so the values must stay unique. AD_FINISH (9001) is kept apart from
     * the slot ids, which run from 1001 to 1088.
     */
    companion object {
        const val FLIP_CARD = 1001
        const val NEWCOMER_GIFT = 1002
        const val PAGE = 1053
        const val PAGE_AGAIN = 1054
        const val CRAZY_ANSWER = 1055
        const val GUESS_IDIOM_FAST = 1056
        const val ADVANCED_SIGN_IN = 1057
        const val HOME_FLOAT = 1058
        const val DAILY_CLAIM = 1059
        const val RANDOM_POPUP = 1060
        const val PAGE_RANDOM_BANNER = 1062
        const val PAGE_RANDOM_SIGN_IN = 1063
        const val HOME_TREASURE = 1064
        const val PAGE_INSTANT = 1065
        const val EXTRA_VIDEO = 1068
        const val EXTRA_VIDEO_AGAIN = 1069
        const val GROUP_RESULT_INTERSTITIAL = 1070
        const val SQHB_AD_ID = 1080
        const val DP_REWARD_SLOT = 1081
        const val SLOT_COIN = 1082
        const val SLOT_HOME_TASK = 1083
        const val REWARD_SKIP = 1084
        const val REWARD_EXTRA = 1085
        const val HOME_RTA_WITHDRAW = 1086
        const val LOGIN_POSITION = 1087
        const val WECHAT_LOGIN = 1088
        const val AD_FINISH = 9001
    }
}
