/*
 * The same type as Compose's AbstractComposeView, a View that hosts composable content.
 */
package unnamed

typealias ComposeHostView = androidx.compose.ui.platform.AbstractComposeView
