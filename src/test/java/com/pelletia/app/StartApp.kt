package com.pelletia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import com.garrilix.common.AppUrls
import com.garrilix.walk.bindStepService
import stubs.server.BackendServer

/**
 * The README's start command: starts the app as a launcher would (the manifest's Application and
 * launcher activity), runs the main looper until the screen settles, then follows each activity
 * that opens (once on the tool side, once on the earn side, as the served config says), printing its visible texts and saving a PNG under target/screens. The backend
 * stand-in runs on loopback meanwhile, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun toolSide() = start("tool")

    /** The same launch with the served config's side set to earn: login until the user has logged in. */
    @Test
    fun earnSide() = start("earn") { config["tool_mode"] = 0 }

    private fun start(side: String, serve: BackendServer.() -> Unit = {}) {
        val backend = BackendServer.start().apply(serve)
        AppUrls.BASE_URL = backend.baseUrl()
        // The step service answers the step home's bind, as it does on a device.
        bindStepService()
        println("== Backend stand-in at ${backend.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        // Twenty steps at most, so screens that keep opening each other cannot loop forever.
        while (intent != null && step < 20) {
            step++
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // The loopback server answers on its own threads: a few real seconds for the screen to settle.
            val end = System.nanoTime() + 3_000_000_000L
            while (!activity.isFinishing && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // idleFor only moves the looper clock. The real sleep gives the server threads
                // time to answer.
                Thread.sleep(10)
            }
            // Runs delayed looper work still pending, such as countdowns, before the texts and
            // screenshot are taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val decor = activity.window.decorView
            val texts = visibleTexts(decor)
            println("== Activity ${type.name}${if (activity.isFinishing) " (finished)" else ""}")
            println("   texts: $texts")
            // For example, "tool-01-HomeSplashActivity.png".
            val png = File(dir, "%s-%02d-%s.png".format(side, step, type.simpleName))
            // Bitmap.createBitmap throws on a zero width or height, which a view not yet laid out
            // has.
            if (decor.width > 0 && decor.height > 0) {
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                decor.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   screenshot: ${png.path}")
            }
            // Taken once per intent. Null, when nothing more has opened, ends the walk.
            intent = shadowOf(app).nextStartedActivity
        }
        backend.stop()
    }
}

/** The texts shown in [view] and below it. */
internal fun visibleTexts(view: View): List<String> = when {
    // isShown is false when this view or any parent is hidden, so hidden subtrees give nothing.
    !view.isShown -> emptyList()
    view is TextView -> if (view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
