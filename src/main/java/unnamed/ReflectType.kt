/*
 * A local name for KType, a Kotlin reflection type with its arguments.
 */
package unnamed

typealias ReflectType = kotlin.reflect.KType
