package com.garrilix.common.bean.walk

/** A home list row; its title is the text shown. */
class HomeTaskCategoryTitle(var title: String? = null)
