package unnamed

import android.app.NotificationManager
import android.content.Context

/** The system's notification manager. */
fun notificationManager(context: Context): NotificationManager =
    context.getSystemService(NotificationManager::class.java)
