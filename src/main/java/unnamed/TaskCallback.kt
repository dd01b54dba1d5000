/*
 * Task callback reporting success, failure, or integer progress.
 */
package unnamed

interface TaskCallback {
    fun success()
    fun onFailure()
    fun onProgress(progress: Int)
}
