/*
 * Holds one color int that Java serialization writes and reads as a single int. Equality, hash and
 * text form all depend only on that value.
 */
package unnamed

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Externalizable needs this no-arg constructor so readExternal can fill in color after the object
 * is created.
 */
internal class ColorHolder() : Externalizable {
    @JvmField var color: Int = 0
    constructor(color: Int) : this() { this.color = color }

    override fun writeExternal(output: ObjectOutput) {
        output.writeInt(color)
    }

    override fun readExternal(input: ObjectInput) {
        color = input.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorHolder) return false
        return color == other.color
    }

    override fun hashCode(): Int = color

    override fun toString(): String = "ParsedColorInt(color=$color)"
}
