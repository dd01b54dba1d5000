package com.garrilix.common.event

/** Refresh after sign-in. */
class RefreshEvent2(val isRefresh: Boolean)
