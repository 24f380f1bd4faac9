/*
 * The companion is the Key, so context[Interceptor] finds this element.
 */
package unnamed

/**
 * The context element that intercepts continuations; [CoroutineContext.plus] keeps it last.
 */
interface Interceptor : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<Interceptor>
}
