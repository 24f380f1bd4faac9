package unnamed

/**
 * Holds the active flag a [FlagSetter] sets.
 */
interface ActiveFlagHolder {
    var isActive: Boolean
}
