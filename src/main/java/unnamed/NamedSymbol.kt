package unnamed

/**
 * A unique marker value, told apart by identity; the name only shows in logs.
 */
class NamedSymbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
