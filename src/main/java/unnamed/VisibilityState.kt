/*
 * Three visibility states, with ordinals 0 to 2 in the order declared.
 */
package unnamed

enum class VisibilityState { PreEnter, Visible, PostExit }
