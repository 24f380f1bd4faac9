/*
 * Plays a raw sound resource with the music stream turned up to maximum and later puts the saved
 * volume back. playSound releases any earlier player, stores the current volume in originalVolume,
 * raises the stream and starts playback. restoreVolume writes the saved value back once per
 * adjustment, guarded by isVolumeAdjusted, and release also frees the player.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.ixratia.groundio.R

class AudioPlayer(val context: Context) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var mediaPlayer: MediaPlayer? = null
    var originalVolume = 0
    var isVolumeAdjusted = false

    @Synchronized
    fun playDing() {
        playSound(R.raw.dling, looping = false)
    }

    fun playRejectSound() = playDing()

    fun playSound(sound: Int, looping: Boolean) {
        // Releasing first restores any volume raised for an earlier sound, so the reading below is
        // not the already-raised maximum.
        release()

        mediaPlayer = MediaPlayer.create(context, sound)
        // MediaPlayer.create returns null if the resource cannot be prepared; the stream volume is
        // then left as it was.
        if (mediaPlayer == null) {
            AppLogger.debug("Media player is null")
            return
        }
        mediaPlayer?.isLooping = looping

        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        AppLogger.debug("Saved original volume: %s", originalVolume)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)
        mediaPlayer?.setVolume(1.0f, 1.0f)

        mediaPlayer?.start()

        // Looping sounds get no completion listener and keep the raised volume until restoreVolume
        // or release is called.
        if (!looping) {
            mediaPlayer?.setOnCompletionListener(RestoreVolumeOnCompletion(this))
        }
        isVolumeAdjusted = true
    }

    @Synchronized
    fun stopWhenFinished() {
        val player = mediaPlayer
        if (player == null) {
            release()
            return
        }

        if (player.isPlaying) {
            player.setOnCompletionListener(StopOnCompletion(this))
        } else {
            release()
        }
    }

    fun restoreVolume() {
        if (isVolumeAdjusted) {
            AppLogger.debug("Restoring volume back to original: %s", originalVolume)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
            isVolumeAdjusted = false
        }

        try {
            mediaPlayer?.stop()
        } catch (e: IllegalStateException) {
            AppLogger.e(e)
            try {
                mediaPlayer?.release()
            } catch (ex: Exception) {
                AppLogger.e(ex)
            }
            mediaPlayer = null
        }
    }

    fun release() {
        restoreVolume()
        mediaPlayer?.release()
        mediaPlayer = null
    }

}
