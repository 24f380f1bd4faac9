/*
 * Builds a dynamic proxy for type, so type must be an interface.
 */
package unnamed

import java.lang.reflect.Proxy

/**
 * Stands for a listener of [type] before the real one is known: [value] passes every call on to
 * [target] once one is set, and drops calls until then.
 */
class ToggleHolder<T : Any>(type: Class<T>) {

    var target: T? = null

    @Suppress("UNCHECKED_CAST")
    val value: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when {
            // equals and hashCode use proxy identity, so sets and maps see one stable listener
            // whatever the target.
            method.declaringClass == Any::class.java && method.name == "equals" -> proxy === args?.get(0)
            method.declaringClass == Any::class.java && method.name == "hashCode" -> System.identityHashCode(proxy)
            else -> target?.let { method.invoke(it, *(args ?: emptyArray())) }
        }
    } as T
}
