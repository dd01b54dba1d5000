package com.garrilix.common.bean.walk

/** A home list row; its title is the text shown. */
class HomeImageTask(var title: String? = null)
