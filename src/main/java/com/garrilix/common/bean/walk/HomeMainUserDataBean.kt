package com.garrilix.common.bean.walk

import com.garrilix.common.bean.SignInDataHomeBean

/**
 * The user's home data: gold, help (kf) page, step-gold button text, cooldowns in seconds
 * (yundongRedTime: step gold; sqhbResiduetime: luck red packet), floating icon, sign-in week.
 */
class HomeMainUserDataBean(
    var kf_url: String? = null,
    var kspzglq_btn_text: String? = null,
    var gold: Int = 0,
    var sign_hot: Int = 0,
    var yundongRedTime: Int = 0,
    var sqhbResiduetime: Int = 0,
    var isBind_zfb: Boolean = false,
    var pfhbIcon: String? = null,
    var isBaiYuanFinish: Boolean = false,
    var qdtctc_cp_num: Int = 0,
    var sign_data: SignInDataHomeBean? = null,
    var isSign_pop_switch: Boolean = false,
)
