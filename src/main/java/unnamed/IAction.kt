/*
 * Another name for Action; both refer to the same type.
 */
package unnamed

typealias IAction = Action
