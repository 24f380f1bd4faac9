/*
 * A local name for Compose's RenderEffect, a graphics effect for layers.
 */
package unnamed

typealias RenderEffectParams = androidx.compose.ui.graphics.RenderEffect
