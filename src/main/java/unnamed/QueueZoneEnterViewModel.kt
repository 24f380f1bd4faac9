package unnamed

/**
 * Immutable row data holding selection and enabled flags plus three display texts.
 */
data class QueueZoneEnterViewModel(
    val selected: Boolean,
    val title: CharSequence,
    val subtitle: CharSequence,
    val value: CharSequence,
    val enabled: Boolean
)
