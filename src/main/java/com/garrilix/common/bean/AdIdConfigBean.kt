package com.garrilix.common.bean

import java.io.Serializable

/** Ad slot ids sent by the server; an empty id falls back to the built-in one. */
class AdIdConfigBean : Serializable {
    /**
     * This is null when the server sends no aid_list, and then every slot must use its built-in
     * id.
     */
    var aid_list: AidList? = null

    /**
     * This must stay Serializable, or serializing AdIdConfigBean fails with
     * NotSerializableException once aid_list is set.
     */
    class AidList : Serializable {
        var cqp_hj_id: String? = null
        var cqp_id: String? = null
        var TT_App_id: String? = null
        var splash_id: String? = null
        var splash_dd_id: String? = null
        var reward_id: String? = null
        var skip_reward_id: String? = null
        var feed_id: String? = null
        var feedSmall_id: String? = null
        var full_screen_id: String? = null
    }
}
