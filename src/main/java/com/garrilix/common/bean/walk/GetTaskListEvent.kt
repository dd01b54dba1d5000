package com.garrilix.common.bean.walk

/** Reload the header task list. */
class GetTaskListEvent
