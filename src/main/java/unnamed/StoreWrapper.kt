/*
 * Adapts any Store to the StoreSource interface, keeping it as a property.
 */
package unnamed

class StoreWrapper(val store: Store<*>) : StoreSource {}
