/*
 * Provides focus properties locally, defaulting to an immutable set, and turns focus on or off
 * from canFocus.
 */
package unnamed

val PropertiesLocal: ProvidableLocal<FocusProperties> = compositionLocalOf { ImmutableFocusProperties }

fun applyProperties(parent: FocusTarget, properties: FocusProperties) {
    if (properties.canFocus()) {
        ErrorMapper.enableFocus(parent)
    } else {
        ErrorMapper.disableFocus(parent)
    }
}
