package unnamed

import com.garrilix.common.app.AppState

/**
 * getAppName asks the package manager on every call. loadLabel falls back to the package name when
 * the manifest sets no label.
 */
object AppNameHelper {
    /** The app's label from its manifest. */
    @JvmStatic
    fun getAppName(): String = AppState.application.applicationInfo.loadLabel(AppState.application.packageManager).toString()

    // Word fragments the code hides (reward name, module names, label parts). They are not
    // decoded here: each is empty, so the texts built from them keep only their plain parts.
    @JvmStatic
    fun getRewardName(): String = ""

    /**
     * Each getter returns its own literal. None reads configuration or state, so the results never
     * change at run time.
     */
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

    // The withdraw dialogs' and the red reward page's hidden fragments, empty as above.
    @JvmStatic
    fun claimText(): String = ""

    @JvmStatic
    fun transferText(): String = ""

    @JvmStatic
    fun cashWord(): String = ""

    @JvmStatic
    fun payWord(): String = ""

    @JvmStatic
    fun submitSuffix(): String = ""

    @JvmStatic
    fun brandHead(): String = ""

    @JvmStatic
    fun brandTail(): String = ""

    @JvmStatic
    fun wxAccountName(): String = ""

    @JvmStatic
    fun earnedVerb(): String = ""

    @JvmStatic
    fun rewardTail(): String = ""

    @JvmStatic
    fun awardName(): String = ""

    @JvmStatic
    fun awardCount(): String = ""

    @JvmStatic
    fun getAppSlogan(): String = ""

    @JvmStatic
    fun getAppSuffix(): String = ""

    // The walk dialogs' hidden fragments, empty as above.
    @JvmStatic
    fun getUnit(): String = ""

    @JvmStatic
    fun getRewardPrefix(): String = ""

    @JvmStatic
    fun getWithdrawLabel(): String = ""

    @JvmStatic
    fun getPayPrefix(): String = ""

    @JvmStatic
    fun getWithdrawWord(): String = ""

    @JvmStatic
    fun getActionText(): String = ""

    @JvmStatic
    fun getUnitText(): String = ""

    @JvmStatic
    fun getRewardText(): String = ""

    @JvmStatic
    fun getGoldUnit(): String = ""

    @JvmStatic
    fun getCoinUnit(): String = ""

    @JvmStatic
    fun getCashOutLabel(): String = ""

    @JvmStatic
    fun getActionName(): String = ""

    @JvmStatic
    fun getTodayLabel(): String = ""

    @JvmStatic
    fun getCurrencyUnit(): String = ""

    @JvmStatic
    fun getBillWord(): String = ""

    @JvmStatic
    fun getArrivalWord(): String = ""

    @JvmStatic
    fun getWithdrawText(): String = ""

    @JvmStatic
    fun getMoneyUnit(): String = ""

    @JvmStatic
    fun getBalanceLabel(): String = ""

    @JvmStatic
    fun getPlayVerb(): String = ""

    @JvmStatic
    fun getRewardUnit(): String = ""

    @JvmStatic
    fun getRedeemVerb(): String = ""

    @JvmStatic
    fun getSavedPrefix(): String = ""

    @JvmStatic
    fun getSavedSuffix(): String = ""

    @JvmStatic
    fun getRewardSuffix(): String = ""

    @JvmStatic
    fun getCountdownSeconds(): String = ""

    @JvmStatic
    fun minUnit(): String = ""

    @JvmStatic
    fun amountWord(): String = ""

    @JvmStatic
    fun withdrawWord(): String = ""

    @JvmStatic
    fun alipayPrefix(): String = ""

    @JvmStatic
    fun continueSuffix(): String = ""

    // The step home's hidden fragments, empty as above.
    @JvmStatic
    fun getCoinName(): String = ""

    @JvmStatic
    fun getDayLabel(): String = ""

    @JvmStatic
    fun getStepUnit(): String = ""

    @JvmStatic
    fun getStepVerb(): String = ""

    @JvmStatic
    fun getTaskName(): String = ""

    @JvmStatic
    fun getWechatSuffix(): String = ""

    @JvmStatic
    fun getWithdrawName(): String = ""

    @JvmStatic
    fun getNamePrefix(): String = ""

    @JvmStatic
    fun getNameSuffix(): String = ""

    // The red-packet groups' words.
    fun getTimeText(): String = ""

    fun getButtonText(): String = ""

    fun redPacket(): String = ""

    /**
     * Also used as the word in the red envelope row's claimed state in RedEnvelopeViewBinder.
     */
    fun receive(): String = ""

    fun receiveRedPacket(): String = ""

    fun withdraw(): String = ""

    fun extra(): String = ""

    fun task(): String = ""

    fun countdownSuffix(): String = ""

    fun appName(): String = ""

    fun pageName(): String = ""

    fun eventName(): String = ""

    fun failName(): String = ""
}
