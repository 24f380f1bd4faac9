/*
 * Marker interface that joins ListenerBase and OrderAction into one type and adds no members.
 */
package unnamed

internal interface CombinedListener : ListenerBase, OrderAction
