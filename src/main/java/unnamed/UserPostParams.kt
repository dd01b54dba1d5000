/*
 * Builds POST parameters from the stored uid and the given type in a key-sorted TreeMap, then
 * passes them through makePostData.
 */
package unnamed

import com.garrilix.common.network.BasePostParams
import java.util.TreeMap

object UserPostParams : BasePostParams() {
    fun buildParams(type: String): Map<String, String> {
        val params = TreeMap<String, String>()
        val uid =
            AppManager.getInstance().readUid()
        params["uid"] = uid
        params["type"] = type
        return makePostData(params)
    }
}
