/*
 * A local name for the annotated element type of Kotlin reflection.
 */
package unnamed

typealias ReflectElement = kotlin.reflect.KAnnotatedElement
