/*
 * Descriptor standing for a null type: it reports no name and no element names, says it is
 * nullable, and prints as "null?". getReturnType, getParameterCount, getParameter, isInline,
 * getParameterName, getAnnotations, indexOfName and hashCode all throw NullPointerException, so
 * callers must check for this descriptor before asking for structure.
 */
package unnamed

import java.lang.annotation.Annotation

internal class NullDescriptor : TypeDescriptor, Descriptor {

    override fun getName(): String? {
        return null
    }

    override fun getReturnType(): NullDescriptorKind {
        throw NullPointerException()
    }

    override fun getParameterCount(): Int {
        throw NullPointerException()
    }

    override fun getParameter(index: Int): TypeDescriptor? {
        throw NullPointerException()
    }

    override fun isInline(): Boolean {
        throw NullPointerException()
    }

    override fun isNullable(): Boolean {
        return true
    }

    override fun getParameterName(index: Int): String? {
        throw NullPointerException()
    }

    override fun getAnnotations(index: Int): List<Annotation>? {
        throw NullPointerException()
    }

    override fun indexOfName(name: String?): Int {
        throw NullPointerException()
    }

    override fun getElementNames(): Set<String>? {
        return null
    }

    /**
     * Because this throws, putting an instance into a hash-based set or map key throws too.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String =
            "null?"

    /**
     * Any two NullDescriptor instances compare equal; anything else compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullDescriptor) return false

        if (null != null) return false

        return true
    }
}
