package com.garrilix.common.bean.ccy

/** A red packet taken: its amount text, the user's balance and how far cash-out still is. */
data class RedPackageBean(
    var red_text: String? = null,
    var balance: String? = null,
    var difference_txt: String? = null,
)
