package unnamed

interface SubcomposingMeasureScope : LayoutBuilder {
    /**
     * Each slotId yields its own measurables from the given content.
     */
    fun subcompose(slotId: Any?, content: (ComposerScope, Int) -> Unit): List<MeasurableChild>
}
