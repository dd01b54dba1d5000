package com.garrilix.common.bean.walk

/** Reload the tab config. */
class TabConfigEvent
