package com.garrilix.walk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper
import com.belrofen.step.lib.TodayStepService
import com.garrilix.common.AppUrls
import com.priveren.zyjb.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.server.BackendServer
import unnamed.AppManager
import java.time.Duration

/** Runs the main looper (and lets the loopback server answer) until [done] holds, for at most 10 s. */
internal fun runUntil(done: () -> Boolean) {
    // Uses nanoTime, so changes to the wall clock do not move the deadline.
    val end = System.nanoTime() + 10_000_000_000L
    while (!done() && System.nanoTime() < end) {
        // Advances the looper clock 100 ms each round, so delayed posts such as countdowns and
        // polls run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A real pause, so work on other threads can finish between rounds.
        Thread.sleep(5)
    }
    // Checks done once more, so a deadline that passes fails the test.
    assertTrue(done())
}

/** Starts the backend stand-in on loopback and points the app at it, signed in as [uid] when given. */
internal fun startBackend(uid: String? = null): BackendServer = BackendServer.start().also {
    // BASE_URL is global and must be set before the app makes its first request.
    AppUrls.BASE_URL = it.baseUrl()
    if (uid != null) AppManager.getInstance().setUid(uid)
}

/** Runs the step service with an accelerometer and lets the app bind it, as the app binds it. */
internal fun bindStepService() {
    val app = RuntimeEnvironment.getApplication()
    // Without this sensor, getDefaultSensor returns null and walk fails on its non-null assertion.
    shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    val service = Robolectric.buildService(TodayStepService::class.java).create().get()
    // Any bindService to this component receives this binder.
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, TodayStepService::class.java), service.onBind(Intent()))
}

/** Feeds the accelerometer [peaks] step-shaped readings, 300 ms apart. */
internal fun walk(peaks: Int) {
    val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
    repeat(peaks) {
        // Each peak rises from 10 to 22 on the z axis and falls back to 10.
        for (magnitude in floatArrayOf(10f, 15f, 22f, 10f)) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, magnitude)).build())
        }
        // Real time: eight peaks take about 2.4 s.
        Thread.sleep(300)
    }
}

/** WeChat's answer, sent the way the WeChat app sends it to the app's WXEntryActivity. */
internal fun answerAsWechat(resp: BaseResp): WXEntryActivity {
    val app = RuntimeEnvironment.getApplication()
    val bundle = Bundle()
    resp.toBundle(bundle)
    // This token key and args.token carry the same value.
    bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
    val args = MMessageActV2.Args()
    args.targetPkgName = app.packageName
    args.content = "weixin://sendresp"
    args.token = "com.tencent.mm.openapi.token"
    args.bundle = bundle
    // send must report that it started the entry activity.
    assertTrue(MMessageActV2.send(app, args))
    // The intent is only recorded, so the activity is built from it by hand.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
}
