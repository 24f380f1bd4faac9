/*
 * A header name and value, both held as UTF-8 bytes, with constants for the colon-prefixed
 * pseudo-header names. Equality and hashing cover both name and value.
 */
package unnamed

import okio.ByteString as Utf8Bytes
import okio.ByteString.Companion.encodeUtf8

class Header(val name: Utf8Bytes, val value: Utf8Bytes) {

    companion object {

        /**
         * A name that starts with this prefix is a pseudo-header.
         */
        val PSEUDO_PREFIX: Utf8Bytes = ":".encodeUtf8()

        val RESPONSE_STATUS = ":status".encodeUtf8()

        val REQUEST_METHOD = ":method".encodeUtf8()
        val REQUEST_PATH = ":path".encodeUtf8()
        val REQUEST_SCHEME = ":scheme".encodeUtf8()
        val REQUEST_AUTHORITY = ":authority".encodeUtf8()
    }

    // Entry size: name and value lengths plus a fixed overhead of 32
    val size = 32 + name.size + value.size

    constructor(name: Utf8Bytes, value: String) : this(name, value.encodeUtf8())

    /**
     * Both strings are encoded to UTF-8, so size counts bytes, not characters: Header(":path",
     * "/") gives 32 + 5 + 1 = 38.
     */
    constructor(name: String, value: String) : this(name.encodeUtf8(), value.encodeUtf8())

    override fun toString(): String = "${name.utf8()}: ${value.utf8()}"

    override fun equals(other: Any?): Boolean =
        other is Header &&
            name == other.name &&
            value == other.value

    /**
     * Combines the name hash and the value hash, so headers that are equal by equals also have
     * equal hashes.
     */
    override fun hashCode(): Int =
        31 * name.hashCode() + value.hashCode()
}
