/*
 * Dispatches an OpenUrl action with DefaultUrlTag.EMPTY for the given URL, then clears the host's
 * isOpen flag and calls render(false).
 */
package unnamed

import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction
import kotlin.jvm.internal.Lambda

class ExternalUrlOpener(
    private val controller: WebPageHost
) : Lambda<Unit>(1),
    (String) -> Unit {

    override fun invoke(url: String) {
        dispatch(ExternalActivityAction.OpenUrl(url, DefaultUrlTag.EMPTY))
        controller.isOpen = false
        controller.render(false)
    }
}
