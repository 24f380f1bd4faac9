package unnamed

/**
 * A middleware registered for one action type; equal by value, so a new wrapper of the same pair
 * removes the registered one.
 */
data class TypedMiddleware(val actionClass: Class<*>, val middleware: Middleware2<*, *>)
