package unnamed

import com.garrilix.common.bean.AppConfigBean

/** Holds the app config the server sent (AppConfig.configBean). */
object ConfigHolder {
    /**
     * Returns the object itself, so ConfigHolder.config.setNewConfig(...) works.
     */
    val config: ConfigHolder get() = this

    /** false drops the config in hand: defaults stay until the server sends the next one. */
    fun setNewConfig(fetched: Boolean) {
        // true leaves the config in hand as it is.
        if (!fetched) AppConfig.setConfigBean(AppConfigBean())
    }
}
