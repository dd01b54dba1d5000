package unnamed

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.network.NetworkCallbacks
import java.util.Objects

/** The user's account requests. */
open class NetRepository : NetworkCallbacks() {

    /** Deletes the account on the server; the answer carries no data. */
    fun clearUser(listener: ApiObserver.Listener<Objects>) =
        enqueue(api().clearUser(header(), params()), ApiObserver(listener))

    fun getMineInfo(listener: ApiObserver.Listener<MineBean>) =
        enqueue(api().mineInfo(header(), params()), ApiObserver(listener))

    /**
     * versionCode and type are sent to the server as strings, unchanged.
     */
    fun checkNewVersion(versionCode: String, type: String, listener: ApiObserver.Listener<UpdateInfoBean>) =
        enqueue(api().checkVersion(header(), params("version_code", versionCode, "type", type)), ApiObserver(listener))
}

/**
 * This is only an alias; both names refer to the same class.
 */
typealias UserRepository = NetRepository
