package unnamed

/**
 * The signed-in user's session: uid and token, kept in MmkvStore. Empty until a login stores them.
 */
class AppManager private constructor() {

    fun setUid(uid: String) = MmkvStore.putString(KEY_UID, uid)

    fun setNickname(nickname: String?) = MmkvStore.putString(KEY_NICKNAME, nickname ?: "")

    var token: String
        get() = MmkvStore.getString(KEY_TOKEN, "")
        set(value) = MmkvStore.putString(KEY_TOKEN, value)

    fun readUid(): String = MmkvStore.getString(KEY_UID, "")

    /** Ends the session: uid and token are forgotten. */
    fun logout() {
        MmkvStore.putString(KEY_UID, "")
        MmkvStore.putString(KEY_TOKEN, "")
    }

    companion object {
        private const val KEY_UID = "KEY_USER_UID"
        private const val KEY_TOKEN = "KEY_USER_TOKEN"
        private const val KEY_NICKNAME = "KEY_USER_NICKNAME"
        private val sInstance = AppManager()

        @JvmStatic
        fun getInstance() = sInstance
    }
}
