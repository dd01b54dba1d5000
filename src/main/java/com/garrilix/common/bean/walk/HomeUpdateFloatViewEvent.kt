package com.garrilix.common.bean.walk

/** The home data changed; floating views update. */
class HomeUpdateFloatViewEvent
