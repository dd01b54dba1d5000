package unnamed

/**
 * Tasks that run while the app is in front and pause when it goes to the background.
 */
class BackgroundTaskManager private constructor() {
    private val tasks = ArrayList<Pausable>()

    interface Pausable {
        fun pause()
    }

    fun register(task: Pausable) {
        tasks.add(task)
    }

    fun pauseAll() {
        tasks.forEach { it.pause() }
    }

    companion object {
        private val manager = BackgroundTaskManager()

        @JvmStatic
        fun getInstance(): BackgroundTaskManager = manager
    }
}
