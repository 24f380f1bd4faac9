package unnamed

/**
 * The simple name of the class, for logs.
 */
fun classNameOf(type: Class<*>): String = type.simpleName
