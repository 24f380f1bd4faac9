/*
 * Holds a mutable set of observers, so adding one twice keeps a single entry.
 */
package unnamed

class ObserverSet {
    val items = mutableSetOf<Observer>()

}
