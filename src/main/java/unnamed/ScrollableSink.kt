/*
 * Adds no members to SinkMarker and only names a subtype.
 */
package unnamed

interface ScrollableSink : SinkMarker
