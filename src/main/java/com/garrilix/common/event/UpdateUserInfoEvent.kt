package com.garrilix.common.event

/** The user's name, avatar or balance changed: pages showing them load again. */
class UpdateUserInfoEvent
