/*
 * Names ToolbarViewModel ToolbarState; the same class under another name.
 */
package unnamed

typealias ToolbarState = ToolbarViewModel
