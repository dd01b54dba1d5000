package unnamed

import com.garrilix.common.app.AppState

object AppNameHelper {
    /** The app's label from its manifest. */
    @JvmStatic
    fun getAppName(): String = AppState.application.applicationInfo.loadLabel(AppState.application.packageManager).toString()

    // Word fragments the code hides (reward name, module names, label parts). They are not
    // decoded here: each is empty, so the texts built from them keep only their plain parts.
    @JvmStatic
    fun getRewardName(): String = ""

    @JvmStatic
    fun getModuleName(): String = ""

    @JvmStatic
    fun getAdvSkipName(): String = ""

    @JvmStatic
    fun getPrefix(): String = ""

    @JvmStatic
    fun getSuffix(): String = ""

    @JvmStatic
    fun getMiddle(): String = ""

    @JvmStatic
    fun getWithdrawPrefix(): String = ""

    @JvmStatic
    fun getWithdrawSuffix(): String = ""
}
