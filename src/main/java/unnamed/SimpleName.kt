package unnamed

/**
 * The simple name of the receiver's class, for logs.
 */
fun Any.simpleName(): String = javaClass.simpleName
