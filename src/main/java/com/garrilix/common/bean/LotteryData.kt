package com.garrilix.common.bean

/** One cell of the nine-grid lottery; [select] while the draw's light is on it. */
data class LotteryData(val name: String? = null, val icon: String? = null, var select: Boolean = false)

/** The lottery's grid: the reward videos left ([jlspNum]), the prizes and the nine cells. */
data class NineLotteryBean(val jlspNum: String? = null, val cjData: List<String>? = null, val dataList: List<LotteryData>? = null)

/** A draw: the cell it stopped on, draws left, the balance and the withdrawal it offers. */
data class NineLotteryDrawBean(val index: Int = 0, val remainNum: Int? = null, val userMoney: Double = 0.0, val tixian: Tixian? = null) {
    /**
     * This is the withdrawal a draw offers. Any field may be null when the server leaves it out.
     * The bind and verify flags are var, so they can be changed in place.
     */
    data class Tixian(
        val money: String? = null,
        val withdrawId: String? = null,
        val type: String? = null,
        var bindZfb: Boolean? = null,
        var bindWx: Boolean? = null,
        var isVerifyCaptcha: Boolean? = null,
        var isVerifyPhone: Boolean? = null,
        val captchaId: String? = null,
        val verifyMode: String? = null,
    )
}

/** The red packet the lottery's gold video gave, and the balance after it. */
data class NineLotteryRedBean(val hongbaoMoneyStr: String? = null, val userMoney: String? = null)
