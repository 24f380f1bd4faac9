/*
 * Handleable under another name, with no members added.
 */
package unnamed

typealias PopupHandler = Handleable
