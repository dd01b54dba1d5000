package com.garrilix.common.bean

/** The red-packet group home's answer: the user, the balance and the list of groups. */
class DDHLMainModel {
    /**
     * Every field has a default, so an empty answer gives userMoney 0.0, a null list and
     * cpadSwitchMrscjrsy 0, meaning no daily interstitial.
     */
    data class Result(
        val userName: String? = null,
        val userMoney: Double = 0.0,
        val kefuUrl: String? = null,
        val userPic: String? = null,
        val hbTxTask: HbTxTask? = null,
        val list: List<MyList>? = null,
        /** 1: a daily interstitial on entering the home. */
        val cpadSwitchMrscjrsy: Int = 0,
        /** An interstitial every this many returns from a group. */
        val cpFrequencyFromGroup: Int? = null,
    ) {
        /** The ad plan: groups' envelopes claimed of the total needed before a withdrawal. */
        data class HbTxTask(val lqNum: Int? = null, val totalNum: Int? = null)

        /** One group: its type (sent back when the group opens), name, HTML content and icon. */
        data class MyList(
            val type: Int = 0,
            val name: String? = null,
            val content: String? = null,
            val icon: Any = "",
            var isClick: Boolean = false,
        )
    }
}
