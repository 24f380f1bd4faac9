/*
 * Tests small device-facing helpers under Robolectric: AudioPlayer's volume handling, the battery
 * intent reader, SupportMessage text and SharedPreferencesHolder. Playback completion is triggered
 * by hand through Robolectric's MediaPlayer shadow. This lets each audio test check the volume
 * both while a sound plays and after it ends.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun dingPlaysAtFullVolumeThenRestoresTheUsersVolume() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        // Gives every media source a 100 ms duration and no preparation delay, so the shadow
        // player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val player = AudioPlayer(context)

        player.playDing()
        // While the ding plays, the music stream is raised to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        shadowOf(player.mediaPlayer).invokeCompletionListener()
        // Completion puts back the user's volume of 3 and clears the adjusted flag.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(player.isVolumeAdjusted)
    }

    @Test
    fun loopingSoundStoppedWhilePlayingEndsOnlyWhenItFinishes() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val player = AudioPlayer(context)
        player.playSound(com.ixratia.groundio.R.raw.dling, looping = true)
        val media = player.mediaPlayer!!

        // For a looping sound, stopWhenFinished lets the current pass keep playing at full volume
        // instead of stopping at once.
        player.stopWhenFinished()
        assertTrue(media.isPlaying)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        shadowOf(media).invokeCompletionListener()
        // Completion then drops the player and puts the volume back to 2.
        assertNull(player.mediaPlayer)
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun batteryReadingNeedsLevelScaleAndPlug() {
        val charging = Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra("level", 45).putExtra("scale", 100).putExtra("plugged", 2)
        val reader = BatteryState.BatteryIntentReader(charging)
        // A level of 45 on a scale of 100 gives 0.45, and plugged 2 counts as plugged.
        assertEquals(0.45f, reader.levelFraction!!, 0.0001f)
        assertEquals(BatteryStatus.PlugState.PLUGGED, reader.plugState)

        val broken = BatteryState.BatteryIntentReader(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 5).putExtra("scale", 0).putExtra("plugged", 0)
        )
        // A scale of 0 gives no fraction instead of a division by zero; plugged 0 reads as
        // unplugged.
        assertNull(broken.levelFraction)
        assertEquals(BatteryStatus.PlugState.UNPLUGGED, broken.plugState)
        // With no plugged extra, the plug state is null.
        assertNull(BatteryState.BatteryIntentReader(Intent()).plugState)
    }

    @Test
    fun supportMessageJoinsTitleAndMessageOrFallsBack() {
        val fromIds = SupportMessage(messageId = android.R.string.ok, titleId = android.R.string.cancel)
        // The title and message are joined by a newline, title first.
        assertEquals("Cancel\nOK", fromIds.toConcatMessage(context, "Error"))
        // Text wins over a resource; a missing title leaves no empty line.
        assertEquals("Offline", SupportMessage(message = "Offline", messageId = android.R.string.ok).toConcatMessage(context, "Error"))
        // With neither text nor ids, the given fallback text is returned.
        assertEquals("Error", SupportMessage().toConcatMessage(context, "Error"))
    }

    @Test
    fun preferencesOutliveTheHolderCall() {
        SharedPreferencesHolder.context = context
        SharedPreferencesHolder.preferences().edit().putBoolean("queue_onboarding", false).commit()
        assertFalse(SharedPreferencesHolder.instance.getPreferences().getBoolean("queue_onboarding", true))
        // The value is written to the default preferences file named after the package, and
        // reading through the holder's instance sees it.
        assertTrue(context.getSharedPreferences(context.packageName + "_preferences", 0).contains("queue_onboarding"))
    }
}
