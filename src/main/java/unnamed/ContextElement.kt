/*
 * Coroutine context element base whose key is fixed at construction.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class ContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
