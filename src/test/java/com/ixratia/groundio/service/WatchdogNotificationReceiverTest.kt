/*
 * Checks what WatchdogNotificationReceiver does when its alarm fires. With Watchdog.scheduled
 * false it posts a notification that opens LaunchActivity; with it true it arms the alarm again
 * instead. alarm() fakes the firing by sending a broadcast PendingIntent aimed at the receiver and
 * idling the main looper so the receiver's work completes. Watchdog.scheduled is shared static
 * state, so reset() clears it after every test.
 */
package com.ixratia.groundio.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.ixratia.groundio.launch.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BackendGroundApp
import unnamed.Watchdog

@RunWith(RobolectricTestRunner::class)
@Config(application = BackendGroundApp::class)
class WatchdogNotificationReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadows record the notifications posted and the alarms set, so the tests can read both
     * after the receiver runs.
     */
    private val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The watchdog's alarm going off, as AlarmManager fires the service's PendingIntent. */
    private fun alarm() {
        // Request code 0 with the receiver as component, sent at once as if the alarm had gone
        // off.
        PendingIntent.getBroadcast(app, 0, Intent(app, WatchdogNotificationReceiver::class.java), PendingIntent.FLAG_IMMUTABLE).send()
        shadowOf(app.mainLooper).idle()
    }

    @After
    fun reset() {
        Watchdog.scheduled = false
    }

    @Test
    fun anAlarmReachingAProcessWithoutTheServiceTellsTheAppStoppedAndOpensTheLauncher() {
        alarm()
        // getNotification returns the notification posted under id 7574; the assertions below then
        // check its channel and content intent.
        val notification = shown.getNotification(7574)
        assertEquals("important", notification.channelId)
        // The content intent's saved intent names the screen it opens. isActivity confirms it was
        // made as an activity PendingIntent, so a tap starts an activity rather than sending a
        // broadcast.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opens.component!!.className)
        assertTrue(shadowOf(notification.contentIntent).isActivity)
    }

    @Test
    fun whileTheServiceHasItScheduledTheAlarmReArmsInsteadOfNotifying() {
        Watchdog.scheduled = true
        alarm()
        assertTrue(shown.allNotifications.isEmpty())
        // The !! fails the test if nothing was scheduled. The new alarm wakes the device on
        // elapsed time and targets this same receiver, so the chain of checks continues.
        val next = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.type)
        assertEquals(WatchdogNotificationReceiver::class.java.name, shadowOf(next.operation).savedIntent.component!!.className)
    }
}
