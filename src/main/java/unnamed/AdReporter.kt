package unnamed

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/**
 * Records ad eCPM events (type "1" show, "2" click, "3" watched to the end). The records stay on
 * the device: they are logged and counted in StatisticsManager; nothing is sent to a server.
 */
class AdReporter {
    /**
     * moduleType may be null and is only logged. The event name carries type, so "2" gives
     * ad_ecpm_2 with adKind as its value.
     */
    fun report(info: MediationAdEcpmInfo, adKind: String, type: String, moduleType: String?) {
        Logger.i("AdReporter", "$adKind type=$type module=$moduleType sdk=${info.sdkName} slot=${info.slotId} ecpm=${info.ecpm}")
        StatisticsManager.getInstance().onEvent(null, "ad_ecpm_$type", adKind)
    }
}
