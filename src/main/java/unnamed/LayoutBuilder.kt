/*
 * y returns an ah2 that holds the width, height and alignment lines and, when F() is called, runs
 * placementBlock on the shared n23.lpt6.F scope.
 */
package unnamed

interface LayoutBuilder : oy1 {

    fun y(
        width: Int,
        height: Int,
        alignmentLines: Map<f4, Int> = emptyMap(),
        placementBlock: n23.lpt6.() -> Unit
    ): ah2 = object : ah2 {
        override val width: Int = width
        override val height: Int = height
        private val lines: Map<f4, Int> = alignmentLines

        override fun F() {
            val scope = n23.lpt6.F
            val parentWidth = width
            val layoutDirection = this@LayoutBuilder.layoutDirection
            val block = placementBlock
            // The static n23.lpt6.Code and V are saved, set to this width and layout direction for
            // the block, then restored, so an outer placement sees its own values again.
            val previousWidth = n23.lpt6.Code
            val previousDirection = n23.lpt6.V
            n23.lpt6.Code = parentWidth
            n23.lpt6.V = layoutDirection
            block.invoke(scope)
            n23.lpt6.Code = previousWidth
            n23.lpt6.V = previousDirection
        }

        override fun V(): Map<f4, Int> = lines
    }
}
