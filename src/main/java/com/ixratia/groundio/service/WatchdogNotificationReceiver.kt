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
import androidx.core.app.NotificationManagerCompat
import com.ixratia.groundio.R
import com.ixratia.groundio.launch.LaunchActivity
import java.time.Duration
import unnamed.Config
import unnamed.ErrorMapper
import unnamed.ap2
import unnamed.bp2
import unnamed.notificationService

/**
 * Either re-arms itself to fire again in 60 seconds, or posts a high-priority notification saying
 * the process was terminated, depending on Config.rescheduleWatchdog.
 */
class WatchdogNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (Config.rescheduleWatchdog) {
            val now = SystemClock.elapsedRealtime()
            // Elapsed-realtime clock, so the alarm still fires after wall-clock changes; 60 s is
            // 60000 ms past boot time.
            val triggerAtMillis = now + Duration.ofSeconds(60).toMillis()
            var flags = 0
            // From Android 12 (S) a PendingIntent must state its mutability, otherwise creating it
            // throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags or PendingIntent.FLAG_MUTABLE
            }
            // Request code 0 with an identical Intent resolves to the same PendingIntent each
            // time, so re-arming replaces the previous alarm rather than stacking alarms.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(context, WatchdogNotificationReceiver::class.java), flags)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The WAKEUP alarm type wakes the device, so the check still runs while the device
            // sleeps.
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent)
        } else {
            val notificationManager = NotificationManagerCompat.from(context)
            // Important notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importantChannel = NotificationChannel(
                        "important", context.getString(R.string.channel_important_name),
                        NotificationManager.IMPORTANCE_HIGH
                )
                importantChannel.description = context.getString(R.string.channel_important_description)
                context.notificationService.createNotificationChannel(importantChannel)

                // Default notification channel
                val defaultChannel = NotificationChannel(
                        "default", context.getString(R.string.channel_default_name),
                        NotificationManager.IMPORTANCE_LOW
                )
                defaultChannel.description = context.getString(R.string.channel_default_description)
                context.notificationService.createNotificationChannel(defaultChannel)
            }
            val mainPendingIntent =
                    PendingIntent.getActivity(
                            context, 0, Intent(context, LaunchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            PendingIntent.FLAG_IMMUTABLE
                    )

            // The notification is posted to the "important" channel, which has to exist before
            // notify is called on Android 8 and later.
            val notificationBuilder = bp2(context, "important").apply {
                Z(6)
                c(context.getText(R.string.notification_push_ticker))
                C(16, true)
                c = 2
                C = mainPendingIntent
                r.icon = R.drawable.ic_notification
                val text = context.getString(R.string.notification_process_terminated, context.getString(R.string.app_name))
                val bigTextStyle = ap2()
                bigTextStyle.c(text)
                // The style is assigned only when it differs, and is linked back to this builder.
                if (e !== bigTextStyle) {
                    e = bigTextStyle
                    bigTextStyle.b(this)
                }
                D(text)
                // This resource URI names a raw sound by its numeric resource id under the package
                // authority.
                val dlingUri = Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority("com.ixratia.groundio").path(R.raw.dling.toString()).build()
                b(dlingUri)
            }

            notificationBuilder.L(context.getString(R.string.notification_title))
            val builtNotification = ErrorMapper.build(notificationBuilder)
            // If the build returns null, nothing is posted.
            if (builtNotification != null) {
                // The fixed id 7574 makes a repeated termination notice replace the earlier one.
                notificationManager.notify(7574, builtNotification)
            }
        }
    }
}
