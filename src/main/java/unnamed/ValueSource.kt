package unnamed

/**
 * A source of values of type T; State values and disposable sources share this type.
 */
interface ValueSource<T>
