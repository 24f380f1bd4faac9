/*
 * Clickable text span that, on tap, dispatches an action to open the privacy policy URI string
 * resource with an empty tag.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

public class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        ActionDispatcher.dispatch(
            ExternalActivityAction.OpenUrl(
                R.string.legal_info_privacy_uri,
                DefaultUrlTag.EMPTY,
            ),
        )
    }
}
