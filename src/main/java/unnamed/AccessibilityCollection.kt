/*
 * Sets info.F.collectionItemInfo for a node from entries that t2.a looks up under du3 keys. A node
 * with a du3.I entry first gets an item info with zero indices. If the parent has a du3.Z entry
 * and the node has du3.o, the node's place among the parent's du3.o children replaces that value.
 * isHorizontalLayout decides whether that place is a row or a column, and isCollectionNode tests a
 * node for du3.C or du3.Z.
 */
package unnamed

import android.view.accessibility.AccessibilityNodeInfo

fun applyCollectionItemInfo(node: au3, info: t0) {
    val collectionItemInfo: h10? = t2.a(node.Z(), du3.I)
    if (collectionItemInfo != null) {
        val itemInfo = t0.lpT8.F(0, 0, 0, 0, false, node.Z().c(du3.o) { false })
        info.F.collectionItemInfo = itemInfo.F as AccessibilityNodeInfo.CollectionItemInfo
    }

    val parent: au3 = node.C() ?: return
    if (t2.a(parent.Z(), du3.Z) == null) return

    val collection: e10? = t2.a(parent.Z(), du3.C)
    if (!node.Z().Z(du3.o)) {
        return
    }

    val siblingItems = ArrayList<au3>()
    for (sibling in parent.a()) {
        if (sibling.Z().Z(du3.o)) {
            siblingItems += sibling
        }
    }
    if (siblingItems.isEmpty()) return

    val horizontalCollection = isHorizontalLayout(siblingItems)
    for (index in siblingItems.indices) {
        val sibling = siblingItems[index]
        // Siblings are matched to the node by equal Z fields, not by reference.
        if (sibling.Z == node.Z) {
            // Example: the third matching sibling gets row 0, column 2 in a horizontal run, or row
            // 2, column 0 in a vertical one.
            val rowIndex = if (horizontalCollection) 0 else index
            val colIndex = if (horizontalCollection) index else 0

            val itemInfo = t0.lpT8.F(
                rowIndex,
                1,
                colIndex,
                1,
                false,
                sibling.Z().c(du3.o, FalseProvider)
            )

            info.F.collectionItemInfo = itemInfo.F as AccessibilityNodeInfo.CollectionItemInfo
        }
    }
}

fun isHorizontalLayout(allItems: List<au3>): Boolean {
    // Fewer than two items count as horizontal, which also means offsets below always has at least
    // one entry, so reduce never runs on an empty list.
    if (allItems.size < 2) {
        return true
    }

    val offsets: List<ks2>

    if (allItems.size == 0 || allItems.size == 1) {
        offsets = emptyList()
    } else {
        val list = ArrayList<ks2>()
        offsets = list

        // calculate offsets between neighbours
        var previous = allItems[0]
        for (index in 1..allItems.lastIndex) {
            val current = allItems[index]
            val offset = ks2(
                b60.Code(
                    Math.abs(ks2.Code(previous.D().F()) - ks2.Code(current.D().F())),
                    Math.abs(ks2.D(previous.D().F()) - ks2.D(current.D().F()))
                )
            )
            list.add(offset)
            previous = current
        }
    }

    // sum of all neighbour offsets
    val totalOffset: Long = if (offsets.size == 1) {
        offsets.first().F
    } else {
        offsets.reduce { sum, offset -> ks2(ks2.C(sum.F, offset.F)) }.F
    }
    // Horizontal when the D component of the combined offset is below the Code component; for
    // example, Code 30 and D 4 give true.
    val x = ks2.Code(totalOffset)
    return ks2.D(totalOffset) < x
}

fun isCollectionNode(node: au3): Boolean {
    return t2.a(node.Z(), du3.C) != null ||
        t2.a(node.Z(), du3.Z) != null
}
