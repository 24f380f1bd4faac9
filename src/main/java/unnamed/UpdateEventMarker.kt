/*
 * An empty marker interface; unlike the action markers it extends nothing.
 */
package unnamed

interface UpdateEventMarker
