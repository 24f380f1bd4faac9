/*
 * View holder exposing its root view cast to Cell; other views throw.
 */
package unnamed

import android.view.View

import com.ixratia.uilib.components.Cell

class CellViewHolder(
    view: View
) : BaseViewHolder(view) {

    val cell: Cell = view as Cell
}
