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

    val duration2: Int
        get() = player?.duration ?: 0

    val currentPosition2: Int
        get() = player?.currentPosition ?: 0

    val isPlaying2: Boolean
        get() = player?.isPlaying == true

    /** Plays the clip from its start, in place of the one loaded before. */
    fun play(path: String) {
        stop2()
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener { completion.value = path }
                prepare()
                start()
            }
            currentPath = path
        } catch (e: Exception) {
            e.printStackTrace()
            stop2()
        }
    }

    fun pause2() {
        if (isPlaying2) player?.pause()
    }

    fun resume() {
        if (player != null && !isPlaying2) player?.start()
    }

    fun stop2() {
        player?.release()
        player = null
        currentPath = null
    }
}
