/*
 * Handleable under another name.
 */
package unnamed

typealias PopupStateAction = Handleable
