/*
 * Drawing modifier that runs onDraw on the scope and then draws the content over it. Equality and
 * hash depend only on onDraw, not on the inspector info.
 */
package unnamed

class DrawModifier(
    val onDraw: ContentDrawScope.() -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit
) : InfoHolder(inspectorInfo), ContentDrawer {
    override fun draw(scope: DrawScope) {
        onDraw.invoke(scope)
        scope.drawContent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawModifier) return false

        return onDraw == other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }
}
