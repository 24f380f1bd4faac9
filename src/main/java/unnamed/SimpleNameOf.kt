package unnamed

/**
 * The simple name of the class, for logs.
 */
fun simpleNameOf(type: Class<*>): String = type.simpleName
