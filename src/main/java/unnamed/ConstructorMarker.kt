/*
 * Names Kotlin's DefaultConstructorMarker, the marker parameter type of constructors filling
 * default arguments.
 */
package unnamed

typealias ConstructorMarker = kotlin.jvm.internal.DefaultConstructorMarker
