/*
 * dispatcher is a dynamic proxy of the interface: each call on it runs the same method on every
 * listener, in order, on the caller's thread.
 */
package unnamed

import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners of one interface; a call on [dispatcher] reaches each of them in turn.
 */
class ListenerRegistry<L : Any>(type: Class<L>) {

    private val listeners = CopyOnWriteArrayList<L>()

    @Suppress("UNCHECKED_CAST")
    val dispatcher: L = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        listeners.forEach { method.invoke(it, *(args ?: emptyArray())) }
        // Every call returns null, so the interface's methods should return nothing; a primitive
        // return type would make the proxy throw.
        null
    } as L

    fun add(listener: L) {
        listeners.add(listener)
    }

    fun remove(listener: L) {
        listeners.remove(listener)
    }
}
