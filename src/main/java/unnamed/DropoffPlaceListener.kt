/*
 * A modifier element that carries a callback for a selected drop-off place.
 */
package unnamed

interface DropoffPlaceListener : Modifier2.Element {
    fun onPlaceSelected(place: Place)
}
