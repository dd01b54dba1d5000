package unnamed

import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppState

/** Opens a routed screen by its class (ARouter's runtime can't scan routes here). */
object RouteHelper {
    private val routes = mapOf("/b_common/MessageAuthActivity" to "com.garrilix.walk.home.activity.MessageAuthActivity")

    fun navigate(path: String, bundle: Bundle) {
        // Unknown paths are logged and ignored. Nothing opens and the caller gets no error.
        val name = routes[path] ?: return Logger.e("RouteHelper", "no route $path")
        // NEW_TASK is needed because the application context, not an Activity, starts the screen.
        AppState.application.startActivity(
            Intent().setClassName(AppState.application, name).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
