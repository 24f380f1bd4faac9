/*
 * Handleable under a second name; the alias adds no type of its own.
 */
package unnamed

typealias PopupAction = Handleable
