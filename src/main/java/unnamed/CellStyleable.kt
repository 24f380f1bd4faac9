/*
 * Marker interface that adds no members beyond those inherited from Action2.
 */
package unnamed

interface CellStyleable : Action2 {

}
