/*
 * Gives a class's simple name, both as an extension and as a plain function.
 */
package unnamed

/**
 * The simple name of the class, for logs.
 */
@JvmName("readableNameOf")
fun Class<*>.readableName(): String = simpleName

fun readableName(type: Class<*>): String = type.readableName()
