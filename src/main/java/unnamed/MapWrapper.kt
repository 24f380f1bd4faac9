/*
 * MapState under the name that the map classes take as mapController.
 */
package unnamed

typealias MapWrapper = MapState
