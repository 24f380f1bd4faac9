/*
 * Gives State a second name, StoreState; either name means the same type.
 */
package unnamed

typealias StoreState = State
