/*
 * Material buttons built on a clickable Surface. Button resolves colors and elevation for the
 * enabled state, draws the surface with a ripple and the Button role, and lays the content out in
 * a centered, padded Row. TextButton only changes the defaults (text colors, no elevation, text
 * padding) and passes every argument on to Button.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The content color reaches the Surface fully opaque, and its alpha is supplied through
 * LocalContentAlpha instead, so text and icons inside apply that alpha themselves. A null
 * elevation gives a flat 0.dp surface.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // This is kept as State because its alpha is read again inside the content lambda below.
    val contentColor = colors.contentColor(enabled)
    val backgroundColor = colors.backgroundColor(enabled).value
    // For example, a content color with alpha 0.38 becomes opaque here, and the 0.38 reaches the
    // content through LocalContentAlpha.
    val opaqueContentColor = contentColor.value.copy(alpha = 1f)
    // This is null when no elevation is given, and the Surface then falls back to 0.dp.
    val elevationState = elevation?.elevation(enabled, interactionSource)
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = opaqueContentColor,
        border = border,
        elevation = elevationState?.value ?: 0.dp,
        interactionSource = interactionSource,
        indication = rememberRipple(),
        enabled = enabled,
        role = Role.Button,
    ) {
        // The alpha stripped from the surface content color is provided separately.
        CompositionLocalProvider(LocalContentAlpha provides contentColor.value.alpha) {
            // Content runs in RowScope and is centered both horizontally and vertically inside
            // contentPadding.
            Row(
                Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // The arguments are passed by position, so their order must match Button's parameter list
    // exactly.
    Button(
        onClick,
        modifier,
        enabled,
        interactionSource,
        elevation,
        shape,
        border,
        colors,
        contentPadding,
        content,
    )
}
