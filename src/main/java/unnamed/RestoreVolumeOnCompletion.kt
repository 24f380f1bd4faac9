/*
 * A MediaPlayer completion hook that calls player.restoreVolume when playback ends; the finished
 * MediaPlayer itself is ignored.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Puts the music volume back once a one-shot sound has played.
 */
class RestoreVolumeOnCompletion(private val player: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        player.restoreVolume()
    }
}
