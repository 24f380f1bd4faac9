/*
 * Exposes a coroutine context as a closable scope, where closing it cancels that context and the
 * coroutines running under it.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

public class CoroutineScopeHolder(val context: CoroutineContext) : Closeable,
    CoroutineContextHolder {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel()
    }
}
