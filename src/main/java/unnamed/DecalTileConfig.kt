/*
 * Fixed tiling settings: DECAL tile mode and a tile count of three.
 */
package unnamed

import android.graphics.Shader

object DecalTileConfig {
    val tileMode: Shader.TileMode
        get() = Shader.TileMode.DECAL

    val tileCount: Int
        get() = 3
}
