/*
 * Joins BaseItem and Marker2 into one abstract base with no members.
 */
package unnamed

abstract class BaseListItem : BaseItem(), Marker2
