/*
 * Keeps one shared MediaPlayer and a numeric state that the player listener callbacks and the
 * pause and stop calls overwrite. Each change is reported to onStateListener, which starts as a
 * no-op lambda. stop() also shuts down the scheduled executor.
 */
package com.garrilix.music

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledExecutorService
import unnamed.SingleParamFunction

object GlobalMusicPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    private var onStateListener: SingleParamFunction<in Int, Unit>? = SingleParamFunction {}

    /**
     * Volatile so a write made on one thread, such as inside a player callback, is seen by pause()
     * or stop() running on another.
     */
    @Volatile
    private var state: Int = 0
    private var mediaPlayer: MediaPlayer? = null
    var stateCallback: SingleParamFunction<in Int, Unit>? = null
        private set

    private var executor: ScheduledExecutorService? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    class ProgressRunnable : Runnable {
        private var progress = 0f

        override fun run() {
            stateCallback?.invoke(progress.toInt())
        }
    }

    private val progressRunnable = ProgressRunnable()


    /**
     * Skips a null or already shut-down executor; shutdownNow interrupts running tasks and drops
     * queued ones.
     */
    private fun shutdownExecutor() {
        if (null != executor && !executor!!.isShutdown) {
            executor?.shutdownNow()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        state = 7
        onStateListener?.invoke(state)
    }

    /**
     * Reports 9, then resets the player and sets state to 1 without notifying the listener; if
     * reset throws, state stays 9.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        state = 9
        onStateListener?.invoke(state)
        try {
            mediaPlayer?.reset()
            state = 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // False tells MediaPlayer the error was not handled here.
        return false
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        state = 4
        onStateListener?.invoke(state)
    }


    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

    }

    fun pause() {
        if (mediaPlayer != null) {
            // Only a player in state 5 is paused; any other state, including 4 after onPrepared,
            // leaves it untouched.
            if (state == 5) {
                mediaPlayer?.pause()
                state = 6
                onStateListener?.invoke(state)
            }
        }
    }

    fun stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                state = 8
                onStateListener?.invoke(state)
            }
            // Inside the try, so if MediaPlayer.stop() throws, state is unchanged and the executor
            // is not shut down.
            shutdownExecutor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
