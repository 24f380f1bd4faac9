/*
 * Camera screen controller over ApplicationState, wired with the share handler, a go-back action
 * and ChatImageSelector, which finds the camera modal in either chat.
 */
package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction

class CameraScreen(parent: ViewGroup) :
    ScreenController<ApplicationState>(
        parent,
        GroundApp.getInstance().component(),
        "com.ixratia.groundio.camera",
        ShareActionHandler,
        GoBackAction,
        ChatImageSelector
    ), StoreBindingHost {
    /**
     * Explicitly uses the StoreBindingHost implementation of createStore.
     */
    override fun createStore(): Store<ApplicationState> {
        return super<StoreBindingHost>.createStore()
    }
}
