package unnamed

import com.garrilix.common.app.AppState

object AppNameHelper {
    /** The app's label from its manifest. */
    @JvmStatic
    fun getAppName(): String = AppState.application.applicationInfo.loadLabel(AppState.application.packageManager).toString()
}
