/*
 * Returns Class.simpleName without the package, so classes with the same name log alike.
 */
package unnamed

/**
 * Readable class names for logs.
 */
object ClassNames {
    fun nameOf(type: Class<*>): String = type.simpleName
}
