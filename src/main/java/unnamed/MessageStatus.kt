package unnamed

import android.net.Uri

/** Status of a message not sent yet: sending (upload percent for images), or failed (with the image to retry). */
sealed class MessageStatus {
    data class Sending(val progress: Int = 0) : MessageStatus()

    data class Failed(val uri: Uri? = null) : MessageStatus()
}
