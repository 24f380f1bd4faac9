package unnamed

/**
 * Модель именованного элемента с произвольным значением
 */
data class ValueElement(
    val name: String,
    val value: Any?,
)
