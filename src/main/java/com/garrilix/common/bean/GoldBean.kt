package com.garrilix.common.bean

/** Gold granted by the server for a reward. */
class GoldBean {
    var gold: Long = 0
    var msg: String = ""
}
