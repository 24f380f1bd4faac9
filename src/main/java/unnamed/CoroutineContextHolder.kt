/*
 * Contract for any type that exposes a CoroutineContext as a read-only property.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineContextHolder {
    val coroutineContext: CoroutineContext
}
