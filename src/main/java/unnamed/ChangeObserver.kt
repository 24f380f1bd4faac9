/*
 * Declares an interface that extends ScreenAction without adding any members.
 */
package unnamed

interface ChangeObserver : ScreenAction
