/*
 * Function object that passes elevation through R(...) to j, the shape to O and the clip flag to
 * b0 on the given layer.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ShadowGraphicsLayer(
    private val elevation: Float,
    private val shape: ky3,
    private val clip: Boolean
) : Lambda<Unit>(1), Function1<ec1, Unit> {
    override fun invoke(graphicsLayer: ec1) {
        graphicsLayer.j(com.ixratia.groundio.R(elevation))
        graphicsLayer.O(shape)
        graphicsLayer.b0(clip)
    }
}
