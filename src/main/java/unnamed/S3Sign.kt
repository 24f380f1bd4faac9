/*
 * A mutable holder of the signed parts; each field needs setting before signing.
 */
package unnamed

/**
 * The parts of a request that a presigned S3 URL signs; [expires] is in epoch seconds.
 */
class S3Sign {
    var method: String = ""
    var contentType: String = ""
    var bucketName: String = ""
    var itemName: String = ""
    var expires: Long = 0
}
