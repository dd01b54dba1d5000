package unnamed

import com.garrilix.common.app.AppState

object AppInfoUtil {
    /** The installed app's version code. */
    @JvmStatic
    fun getVersionCode(): Int {
        val app = AppState.application
        // longVersionCode needs API 28. toInt keeps only the low 32 bits, which hold versionCode
        // when no major version is set.
        return app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toInt()
    }
}
