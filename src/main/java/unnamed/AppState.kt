/*
 * Lets code name State as AppState; both are one type.
 */
package unnamed

typealias AppState = State
