/*
 * A clickable text span that dispatches an open-URL action for the terms page.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

/** Opens the terms of use, as PrivacyPolicySpan opens the privacy policy. */
class TermsSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only dispatches; the span itself starts no activity.
        ActionDispatcher.dispatch(ExternalActivityAction.OpenUrl(R.string.legal_info_terms_uri, DefaultUrlTag.EMPTY))
    }
}
