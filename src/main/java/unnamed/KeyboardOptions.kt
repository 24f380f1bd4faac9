package unnamed

/**
 * Options for the soft keyboard.
 *
 * @param singleLine whether the text is limited to a single line
 *
 * @param capitalization capitalization mode of the text
 *
 * @param autoCorrect whether auto correction is enabled
 *
 * @param keyboardType keyboard type
 *
 * @param imeAction action of the IME action button
 */
class KeyboardOptions(
    val singleLine: Boolean = false,
    val capitalization: KeyboardCapitalization = KeyboardCapitalization(0),
    val autoCorrect: Boolean = true,
    val keyboardType: KeyboardType = KeyboardType(1),
    val imeAction: ImeAction = ImeAction(1)
) {

    /**
     * The text says ImeOptions, not the class name.
     */
    override fun toString(): String =
        "ImeOptions(singleLine=$singleLine, capitalization=$capitalization, autoCorrect=$autoCorrect, " +
                "keyboardType=$keyboardType, imeAction=$imeAction)"

    override fun hashCode(): Int {
        // 1231 and 1237 are the hash codes Java's Boolean gives to true and false.
        var result: Int = if (singleLine) 1231 else 1237
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        return result
    }

    /**
     * Two options are equal when all five fields match; hashCode uses the same fields, so equal
     * options hash the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        if (singleLine != other.singleLine) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrect != other.autoCorrect) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false

        return true
    }

    /**
     * Default options
     */
    companion object {
        /**
         * Shared instance built with every default argument.
         */
        val Default = KeyboardOptions()
    }
}
