package unnamed

/**
 * A name/value pair held as UTF-8 bytes. Names beginning with ":" are pseudo-headers.
 */
class Header(val name: Utf8Bytes, val value: Utf8Bytes) {

    companion object {

        val PSEUDO_PREFIX: Utf8Bytes = Utf8Bytes.encodeUtf8(":")

        val RESPONSE_STATUS = Utf8Bytes.encodeUtf8(":status")

        val REQUEST_METHOD = Utf8Bytes.encodeUtf8(":method")
        val REQUEST_PATH = Utf8Bytes.encodeUtf8(":path")
        val REQUEST_SCHEME = Utf8Bytes.encodeUtf8(":scheme")
        val REQUEST_AUTHORITY = Utf8Bytes.encodeUtf8(":authority")
    }

    // Entry size: name and value lengths plus a fixed overhead of 32
    val size = 32 + name.size + value.size

    constructor(name: Utf8Bytes, value: String) : this(name, Utf8Bytes.encodeUtf8(value))

    constructor(name: String, value: String) : this(Utf8Bytes.encodeUtf8(name), Utf8Bytes.encodeUtf8(value))

    override fun toString(): String = "${name.utf8()}: ${value.utf8()}"

    override fun equals(other: Any?): Boolean =
        other is Header &&
            name == other.name &&
            value == other.value

    /**
     * Consistent with equals, since only name and value are compared.
     */
    override fun hashCode(): Int =
        31 * name.hashCode() + value.hashCode()
}
