/*
 * Marker type with no members that tags the marked type.
 */
package unnamed

class EmptyTypeToken : TypeMarker<MarkedType>
