/*
 * Holds one panel's active flag and action callback, a float animation starting at 0, an optional
 * anchor item and a mutable item list.
 */
package unnamed

class PanelState(
    @JvmField val isActive: Boolean,
    @JvmField val callback: Lazy2<PanelAction>,
) {

    @JvmField
    val animation: AnimatedValue<Float, DecayAnimation> = ErrorMapper.create(0f, 0f, 2)

    @JvmField
    var anchor: PanelItem? = null

    @JvmField
    val items: MutableList<PanelItem> = mutableListOf()
}
