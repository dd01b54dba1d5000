package com.garrilix.common.bean

/** The newcomer sign-in week: one DailyGold per day. */
class SignInDataHomeBean {
    /**
     * This is null when the server sends no week; treat that as no days.
     */
    var list: List<DailyGold>? = null
    var signed_finish: Boolean = false

    /** One day: its number, the most it pays, whether it is today, signed (1) and its status text. */
    data class DailyGold(
        var day: Int = 0,
        var max_money: String = "",
        var is_today: Boolean = false,
        var is_signed: Int = 0,
        var status: String? = null,
    )
}
