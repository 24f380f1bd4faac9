/*
 * Gives Action a second name, StoreAction; both name one type.
 */
package unnamed

typealias StoreAction = Action
