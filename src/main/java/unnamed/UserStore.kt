package unnamed

/** The user's nickname and avatar kept on the device (AppManager's store). */
object UserStore {
    fun load(): AppManager.UserInfo = AppManager.getUserInfo()

    /**
     * Only name and avatar are written back.
     */
    fun save(info: AppManager.UserInfo) {
        AppManager.getInstance().setNickname(info.name)
        AppManager.getInstance().setHeadImage(info.avatar)
    }
}
