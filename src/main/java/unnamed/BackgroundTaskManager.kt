package unnamed

/**
 * Work that runs while the app is in front; App pauses it when the app goes to the background.
 * No task of the app registers here yet, so pausing has nothing to stop.
 */
class BackgroundTaskManager private constructor() {

    /**
     * Has no effect, so App can call it on every move to the background.
     */
    fun pauseAll() {
    }

    companion object {
        private val manager = BackgroundTaskManager()

        @JvmStatic
        fun getInstance(): BackgroundTaskManager = manager
    }
}
