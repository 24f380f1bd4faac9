/*
 * Adds no members to SiteMarkerInterface and only names a subtype.
 */
package unnamed

interface ResponseSink : SiteMarkerInterface
