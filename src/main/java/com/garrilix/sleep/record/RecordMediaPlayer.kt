package com.garrilix.sleep.record

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays one recorded clip at a time. completionLiveData gets the path of a clip that played to
 * its end.
 */
object RecordMediaPlayer {

    private var player: MediaPlayer? = null

    private val completion = MutableLiveData<String>()
    val completionLiveData: LiveData<String> = completion

    /** The clip loaded last, playing or paused. */
    var currentPath: String? = null
        private set

    val duration: Int
        get() = player?.duration ?: 0

    val currentPosition: Int
        get() = player?.currentPosition ?: 0

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    /** Plays the clip from its start, in place of the one loaded before. */
    fun play(path: String) {
        // Releases the previous player first, so only one clip plays.
        stop()
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                // Reports the path this player was made for, not currentPath.
                setOnCompletionListener { completion.value = path }
                // prepare is synchronous and throws for an unreadable path. The catch then resets
                // everything.
                prepare()
                start()
            }
            // Set only after start has succeeded.
            currentPath = path
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure leaves neither a player nor a currentPath.
            stop()
        }
    }

    fun pause() {
        if (isPlaying) player?.pause()
    }

    fun resume() {
        // Does nothing after stop, since player is null then.
        if (player != null && !isPlaying) player?.start()
    }

    fun stop() {
        player?.release()
        player = null
        currentPath = null
    }
}
