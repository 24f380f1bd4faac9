package unnamed

import android.net.Uri

/** A photo for the chat. */
sealed class ImageAction : Action {
    /** Picked from the gallery. */
    data class ImagePicked(val photo: Uri) : ImageAction()
}
