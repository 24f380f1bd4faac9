/*
 * When playback completes, releases the audio player while holding its monitor, so the release
 * never overlaps other code synchronized on the same player.
 */
package unnamed

import android.media.MediaPlayer

/**
 * Releases the player, restoring the volume, once the sound that was still playing ends.
 */
class StopOnCompletion(private val player: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        synchronized(player) { player.release() }
    }
}
