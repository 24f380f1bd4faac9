/*
 * Another name for LayoutHolder; the two are one and the same type.
 */
package unnamed

typealias BaseScreen = LayoutHolder
