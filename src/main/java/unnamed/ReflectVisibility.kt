/*
 * A local name for Kotlin reflection's visibility of a declaration.
 */
package unnamed

typealias ReflectVisibility = kotlin.reflect.KVisibility
