package com.garrilix.common.event

import com.garrilix.common.bean.walk.HomeTask

/** A daily task row was tapped. */
class HomeDailyTaskEvent(val task: HomeTask.DataBean.ListBean?)
