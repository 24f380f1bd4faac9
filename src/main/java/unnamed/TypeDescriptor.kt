/*
 * Describes a callable by its name and by its parameters, which are nested descriptors with their
 * own annotations. It also gives a SerialKind return type and vararg and inline flags.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind as ReturnType

interface TypeDescriptor {

    fun getParameterName(index: Int): String

    fun isVararg(): Boolean

    fun indexOfName(name: String): Int

    fun getName(): String

    fun getAnnotations(index: Int): List<Annotation>

    fun getReturnType(): ReturnType

    fun getParameterCount(): Int

    fun getParameter(index: Int): TypeDescriptor

    fun isInline(): Boolean

    /**
     * Fallback checks that report every descriptor as neither infix nor operator.
     */
    object DefaultFlags {

        fun isInfix(descriptor: TypeDescriptor) : Boolean = false

        fun isOperator(descriptor: TypeDescriptor) : Boolean = false
    }
}
