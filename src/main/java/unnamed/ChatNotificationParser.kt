package unnamed

import android.content.Context

/**
 * The context SendbirdPushHandler reads a chat push's texts from.
 */
class ChatNotificationParser(val context: Context)
