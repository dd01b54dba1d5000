package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * The signed-in user's session: uid and token, kept in MmkvStore. Empty until a login stores them.
 */
class AppManager private constructor() {

    fun setUid(uid: String) = MmkvStore.putString(KEY_UID, uid)

    fun setNickname(nickname: String?) = MmkvStore.putString(KEY_NICKNAME, nickname ?: "")

    fun setHeadImage(url: String?) = MmkvStore.putString(KEY_AVATAR, url ?: "")

    /** Keeps the session a sign-in answered. */
    fun keep(session: WechatBean?) {
        // A null session stores an empty uid, token and nickname, and leaves the avatar as it was.
        setUid(session?.uid ?: "")
        token = session?.token ?: ""
        setNickname(session?.nickname)
    }

    /** The user's nickname and avatar as last stored. */
    class UserInfo(val name: String, val avatar: String)

    /**
     * Read from and written to MmkvStore on every access, so there is no in-memory copy to go
     * stale.
     */
    var token: String
        get() = MmkvStore.getString(KEY_TOKEN, "")
        set(value) = MmkvStore.putString(KEY_TOKEN, value)

    fun readUid(): String = MmkvStore.getString(KEY_UID, "")

    /** Ends the session: uid and token are forgotten. */
    fun logout() {
        // Nickname and avatar stay stored after logout, and getUserInfo still returns them.
        MmkvStore.putString(KEY_UID, "")
        MmkvStore.putString(KEY_TOKEN, "")
    }

    companion object {
        private const val KEY_UID = "KEY_USER_UID"
        private const val KEY_TOKEN = "KEY_USER_TOKEN"
        private const val KEY_NICKNAME = "KEY_USER_NICKNAME"
        private const val KEY_AVATAR = "KEY_USER_AVATAR"
        /**
         * The single instance holds no state of its own; everything lives in MmkvStore.
         */
        private val sInstance = AppManager()

        @JvmStatic
        fun getInstance() = sInstance

        /**
         * Static, so the stored nickname and avatar can be read without the instance. Missing
         * values come back as "".
         */
        @JvmStatic
        fun getUserInfo() = UserInfo(MmkvStore.getString(KEY_NICKNAME, ""), MmkvStore.getString(KEY_AVATAR, ""))
    }
}
