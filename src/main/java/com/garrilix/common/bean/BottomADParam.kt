package com.garrilix.common.bean

/** A banner-ad slot at the bottom of a page or dialog: whether in a dialog, its module and did. */
data class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
