/*
 * Resolves a channel number lazily, once, by reflectively instantiating a class loaded by name and
 * reading its test_online string field.
 */
package com.garrilix.switch_manage.constants

import unnamed.Logger

object HostValues {

    // 通过反射读取渠道号
    val current_channel_num: String by lazy {
        // Any failure in the steps below is caught and logged, which leaves this initial value as
        // the result.
        var curChannelNum = ""
        try {
            val channelClass = Class.forName("com.jingling.auto.\u14a1\$\u18eb")
            val testField = channelClass.getDeclaredField("test_online")
            val channelInstance = channelClass.getDeclaredConstructor().newInstance()
            testField.isAccessible = true
            curChannelNum = testField.get(channelInstance) as String
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.e("", "curChannelNum error=" + e.cause + " " + e.localizedMessage + " " + e.message)
        }
        Logger.e("", "curChannelNum=$curChannelNum")
        curChannelNum
    }

}
