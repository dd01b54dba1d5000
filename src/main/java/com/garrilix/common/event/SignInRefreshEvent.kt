package com.garrilix.common.event

/** Refresh after sign-in. */
class SignInRefreshEvent(val isRefresh: Boolean)
