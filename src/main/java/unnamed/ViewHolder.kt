/*
 * Alias: ViewHolder is exactly LayoutHolder, with all of its members.
 */
package unnamed

typealias ViewHolder = LayoutHolder
