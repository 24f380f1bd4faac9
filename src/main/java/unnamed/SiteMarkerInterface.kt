/*
 * Joins BaseMarker and ScreenAction into one type and adds nothing.
 */
package unnamed

interface SiteMarkerInterface : BaseMarker, ScreenAction
