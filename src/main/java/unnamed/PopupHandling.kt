/*
 * Handleable under another name, interchangeable with it.
 */
package unnamed

typealias PopupHandling = Handleable
