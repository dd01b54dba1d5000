package com.garrilix.common.bean

/** The sign-in calendar reminder was switched on (true) or found not needed (false). */
class SignCalendarRemindEvent(val isOpen: Boolean)
