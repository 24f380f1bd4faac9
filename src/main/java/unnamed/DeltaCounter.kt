/*
 * Holds a single integer count, with equality, hashing and text form all based on that count.
 */
package unnamed

class DeltaCounter {
    var count: Int

    constructor() {
        this.count = 0
    }

    // Bit 1 of the mask selects the default count of 0.
    constructor(v: Int, _mask: Int) {
        // Example: arguments (5, 1) give count 0, while (5, 0) give count 5.
        val i = if ((_mask and 1) != 0) 0 else v
        this.count = i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeltaCounter) {
            return false
        }
        return this.count == other.count
    }

    override fun hashCode(): Int {
        // The count itself serves as the hash, which agrees with equals comparing only the count.
        return this.count
    }

    override fun toString(): String {
        return "DeltaCounter(count=${this.count})"
    }
}
