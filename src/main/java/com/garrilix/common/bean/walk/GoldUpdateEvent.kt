package com.garrilix.common.bean.walk

/** The stored gold total changed; gold displays read it again. */
class GoldUpdateEvent
