package com.garrilix.common.bean.walk

/** Posted when the user's message (SMS) check is done; the withdraw flow that asked retries. */
class UserVerityEvent
