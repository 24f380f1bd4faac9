/*
 * Inflates the attachment layout through LayoutHolder and wires its two buttons. The screen keeps
 * no state of its own.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

/**
 * The chat's attachment picker: a photo from the camera or from the gallery.
 */
class AttachmentScreen(parent: ViewGroup) : LayoutHolder(parent, R.layout.view_chat_attachment) {
    init {
        // Each button only dispatches an ExternalActivityAction. Opening the camera or gallery is
        // left to whatever handles that action.
        findViewById<View>(R.id.chat_attachment_camera).onClick { ActionDispatcher2.dispatch(ExternalActivityAction.OpenCamera) }
        findViewById<View>(R.id.chat_attachment_gallery).onClick { ActionDispatcher2.dispatch(ExternalActivityAction.OpenGallery) }
    }
}
