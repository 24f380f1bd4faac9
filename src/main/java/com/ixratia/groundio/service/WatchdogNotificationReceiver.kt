/*
 * The receiver keeps itself alive in a loop by re-arming an alarm on itself for as long as the
 * shared Watchdog.scheduled flag stays set, and it reads that flag again on every delivery.
 * Clearing the flag turns the next delivery into a one-time user alert. The alert path sets up the
 * notification channels before building the notification, because the notification is posted to
 * the "important" channel by id.
 */
package com.ixratia.groundio.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixratia.groundio.R
import com.ixratia.groundio.launch.LaunchActivity
import java.time.Duration
import unnamed.Watchdog
import unnamed.notificationManager

/**
 * Either re-arms itself to fire again in 60 seconds, or posts a high-priority notification saying
 * the process was terminated, depending on Watchdog.scheduled.
 */
class WatchdogNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (Watchdog.scheduled) {
            // The alarm type below counts time since boot, including sleep, so the trigger must
            // come from elapsedRealtime; for example, a now of 1,000,000 gives a trigger of
            // 1,060,000.
            val now = SystemClock.elapsedRealtime()
            val triggerAtMillis = now + Duration.ofSeconds(60).toMillis()
            var flags = 0
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there; on older versions flags stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags or PendingIntent.FLAG_MUTABLE
            }
            // The same request code and explicit intent resolve to an equal PendingIntent each
            // time, so the new alarm replaces the pending one instead of stacking.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, WatchdogNotificationReceiver::class.java), flags)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
        } else {
            val notificationManager = NotificationManagerCompat.from(context)
            // Important notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O; on older versions the builder's priority and
                // defaults decide how the alert is shown.
                val importantChannel = NotificationChannel(
                        "important", context.getString(R.string.channel_important_name),
                        NotificationManager.IMPORTANCE_HIGH
                )
                importantChannel.description = context.getString(R.string.channel_important_description)
                notificationManager(context).createNotificationChannel(importantChannel)

                // Default notification channel
                val defaultChannel = NotificationChannel(
                        "default", context.getString(R.string.channel_default_name),
                        NotificationManager.IMPORTANCE_LOW
                )
                defaultChannel.description = context.getString(R.string.channel_default_description)
                notificationManager(context).createNotificationChannel(defaultChannel)
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
            // context rather than from an activity.
            val mainPendingIntent =
                    PendingIntent.getActivity(
                            context, 0, Intent(context, LaunchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            PendingIntent.FLAG_IMMUTABLE
                    )

            val notificationBuilder = NotificationCompat.Builder(context, "important").apply {
                setDefaults(6)
                setTicker(context.getText(R.string.notification_push_ticker))
                setAutoCancel(true)
                setPriority(2)
                setContentIntent(mainPendingIntent)
                setSmallIcon(R.drawable.ic_notification)
                // The same formatted text serves as the collapsed content and as the expanded
                // big-text body.
                val text = context.getString(R.string.notification_process_terminated, context.getString(R.string.app_name))
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(text)
                setStyle(bigTextStyle)
                setContentText(text)
                // The android.resource URI uses the package as its authority and the raw resource
                // id as its path to address the bundled sound.
                val dlingUri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority("com.ixratia.groundio").path(R.raw.dling.toString()).build()
                setSound(dlingUri)
            }

            notificationBuilder.setContentTitle(context.getString(R.string.notification_title))
            val builtNotification = notificationBuilder.build()
            if (builtNotification != null) {
                // A fixed id means a repeated alert replaces the earlier one instead of adding a
                // second notification.
                notificationManager.notify(7574, builtNotification)
            }
        }
    }
}
