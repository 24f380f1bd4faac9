/*
 * Binds the back button and a state observer at construction. Each image URL picked from the state
 * is loaded into the full-size view and rewires the share button.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.ixratia.groundio.R

/**
 * A full-size image viewer over a modal: shows the picture its [selector] picks from the state,
 * shares it, and goes back with [backAction].
 */
abstract class ScreenController<S : State>(
    parent: android.view.ViewGroup,
    private val component: AppComponent,
    val name: String,
    private val shareHandler: (Uri, String) -> Unit,
    private val backAction: Action,
    private val selector: (S) -> ModalState.Camera?
) : LayoutHolder(parent, R.layout.view_camera_screen) {

    /**
     * Looked up once, before init runs, so show can use it.
     */
    private val image: ImageView = findViewById(R.id.camera_screen_image)

    abstract fun createStore(): Store<S>

    init {
        findViewById<View>(R.id.camera_screen_back).onClick { createStore().dispatch(backAction) }
        // Only Image message content yields a URL; other content, or no modal, gives null.
        lifecycle.addListener(StateObserver(createStore().stateFlow, { state: S -> (selector(state)?.content as? MessageContent.Image)?.url }, ::show))
    }

    private fun show(url: String) {
        component.imageLoader.load(url).into(image)
        findViewById<View>(R.id.camera_screen_share).onClick { shareHandler(Uri.parse(url), "image/*") }
    }
}
