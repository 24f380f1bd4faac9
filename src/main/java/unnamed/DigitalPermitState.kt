/*
 * The permit input's state is a ScreenMode, named here through an alias.
 */
package unnamed

typealias DigitalPermitState = ScreenMode
