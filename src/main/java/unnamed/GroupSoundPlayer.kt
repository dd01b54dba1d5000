package unnamed

import android.media.MediaPlayer
import com.garrilix.common.app.AppState
import com.garrilix.group.R

object GroupSoundPlayer {
    /**
     * Only this id creates a new player; it starts at 9.
     */
    private var targetId = 9
    private var player: MediaPlayer? = null

    @JvmStatic
    fun getTargetId(): Int = targetId

    @JvmStatic
    fun playApplause(id: Int) {
        // Exceptions are printed and swallowed, so a failure never reaches callers.
        try {
            // For any other id, the player created earlier, if any, is reused. A new one releases
            // the one before.
            if (id == targetId) {
                player?.release()
                player = MediaPlayer.create(AppState.appContext, R.raw.chat_group_voice_applaud)
            }
            player?.setVolume(1f, 1f)
            // A clip that is already playing is not restarted.
            if (player?.isPlaying == false) {
                player?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
