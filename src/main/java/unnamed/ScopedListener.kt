/*
 * Ties a replaceable, nullable callback to a scope and an index.
 */
package unnamed

class ScopedListener(
    val scope: Scope,
    val index: Int,
    var callback: Callback<Any?>?
)
