package com.garrilix.common.bean.walk

/** The home list's header row: the user's data, today's steps, the sign task and the header task tiles. */
class HomeMainUserInfo(
    var data: HomeMainUserDataBean? = null,
    var stepSum: Int = 0,
    var homeSignTask: HomeSignTask? = null,
    var taskBeanList: List<MainHeaderTaskBean>? = null,
)
