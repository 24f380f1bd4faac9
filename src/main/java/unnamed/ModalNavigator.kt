/*
 * Adds no members to NavigatorMarker and only names a subtype.
 */
package unnamed

interface ModalNavigator : NavigatorMarker
