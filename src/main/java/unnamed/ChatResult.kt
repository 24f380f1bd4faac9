package unnamed

/** The outcome the chat interactor hands to its callbacks. */
typealias ChatResult<T> = kotlin.Result<T>
