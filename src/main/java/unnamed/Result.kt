/*
 * Serializable result that holds either a success value or a Failure carrying an exception, both
 * in one untyped field. Equality, hash and text all come from that field.
 */
package unnamed

import java.io.Serializable

class Result<out T>(
    @JvmField
    val value: Any?
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        /**
         * Returns the exception only when value is a Failure; any other value, null included,
         * gives null.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }
}
