/*
 * Cancels the watchdog alarm and records this in a process-wide flag, which starts out false in
 * every new process.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixratia.groundio.service.WatchdogNotificationReceiver

/**
 * The MDT service's watchdog alarm. While this process has it scheduled, each alarm re-arms it; an
 * alarm that reaches a new process (scheduled is false again) tells that the app was terminated.
 */
object Watchdog {
    var scheduled = false

    fun cancel(context: Context) {
        scheduled = false
        // From API level 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there.
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
        // AlarmManager cancels the alarm whose PendingIntent matches this one: request code 0 and
        // an intent for WatchdogNotificationReceiver.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, WatchdogNotificationReceiver::class.java), flags
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }
}
