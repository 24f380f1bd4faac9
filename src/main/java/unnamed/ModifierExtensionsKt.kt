/*
 * Builds a composed modifier that wraps the properties lambda in a PropertiesModifier. The
 * modifier's id is remembered in the composer, so a call site keeps the same id across
 * recompositions.
 */
package unnamed

fun Modifier2.keyedModifier(
    merge: Boolean = false,
    properties: SettingWriter.() -> Unit
): Modifier2 = ComposedModifiers.composed(
    this,
    InspectorDefaults.noInspection
) { _: Modifier2, composer: Composer2, _: Int ->
    composer.startGroup(2121191606)
    composer.startGroup(-3687241)
    var objectId = composer.rememberedValue()
    // Generate the id only on the first composition
    if (objectId === Composer2.Defaults.EMPTY) {
        // Ids come from a shared counter that is incremented atomically, so successive new call
        // sites get 1, 2, 3 and so on.
        objectId = PropertiesModifier.idCounter.addAndGet(1)
        composer.updateRememberedValue(objectId)
    }
    composer.endGroup()
    val modifier = PropertiesModifier(
        (objectId as Number).toInt(),
        merge,
        false,
        properties
    )
    composer.endGroup()
    modifier
}
