package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The middlewares registered in a store, in the order they see an action.
 */
class MiddlewareList {
    val items: MutableList<TypedMiddleware> = CopyOnWriteArrayList()
}
