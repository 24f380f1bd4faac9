package unnamed

/**
 * Predicate that keeps only items whose isValid() returns false.
 */
internal object NotValidFilter : (Validatable) -> Boolean {
    override fun invoke(it: Validatable): Boolean {
        return !it.isValid()
    }
}
