/*
 * Calls the given composable directly, with no added layout or state.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ContentHost(content: @Composable () -> Unit) {
    content.invoke()
}
