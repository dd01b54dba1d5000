package com.garrilix.common.event

/** A reward dialog was closed. */
class DialogCloseEvent
