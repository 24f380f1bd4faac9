/*
 * Declares a single isValid check for implementing types.
 */
package unnamed

interface Validatable {
    fun isValid(): Boolean
}
