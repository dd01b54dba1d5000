package com.garrilix.common.event

/** Refresh the home data. */
class RefreshEvent(val refresh: Boolean?)
