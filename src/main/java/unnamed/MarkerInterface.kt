/*
 * Marker type that adds nothing beyond the aliased Compose Modifier.Element it extends.
 */
package unnamed

import androidx.compose.ui.Modifier.Element as NodeElement

interface MarkerInterface : NodeElement
