/*
 * DialogButton under another name.
 */
package unnamed

typealias PopupButton = DialogButton
