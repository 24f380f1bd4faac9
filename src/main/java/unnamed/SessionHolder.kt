/*
 * Base holder giving subclasses a SessionStore and an atomically replaceable current SessionToken,
 * initially null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import androidx.compose.ui.text.input.TextInputSession as SessionToken

open class SessionHolder(protected val store: SessionStore) {
    protected val current: AtomicReference<SessionToken?> = AtomicReference<SessionToken?>(null)
}
