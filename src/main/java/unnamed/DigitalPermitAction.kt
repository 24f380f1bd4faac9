/*
 * Permit input actions use the ScreenModeAction type through this alias.
 */
package unnamed

typealias DigitalPermitAction = ScreenModeAction
