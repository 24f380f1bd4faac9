// Stands in for S3's presigned uploads: a PUT to /bucket/key signed with query-string auth (version 2).
package stubs

import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Takes the uploads the app sends to presigned URLs, through [Backend.proxy] since the app names the
 * upload host without a port. An upload needs an unexpired `Expires` and the signature [secretKey]
 * gives; the bytes are kept by bucket and key.
 */
class PresignedUploads(val secretKey: String) {

    /** Uploaded objects: "bucket/key" to their content type and bytes. */
    val objects = mutableMapOf<String, Pair<String?, ByteArray>>()

    /** The answer to a presigned PUT, or null when [request] is not one. */
    fun handle(request: RecordedRequest): MockResponse? {
        // Through a proxy the request line holds the whole URL.
        val url = request.requestLine.split(" ").getOrNull(1)?.toHttpUrlOrNull() ?: request.requestUrl ?: return null
        val signature = url.queryParameter("Signature")
        // Unlike S3, a key spread over several path segments goes unanswered, and AWSAccessKeyId
        // goes unchecked.
        if (request.method != "PUT" || signature == null || url.pathSize != 2) return null
        val expires = url.queryParameter("Expires")?.toLongOrNull()
        if (expires == null || Instant.ofEpochSecond(expires).isBefore(Instant.now())) return denied("Request has expired")
        val bucket = url.pathSegments[0]
        val key = URLDecoder.decode(url.encodedPathSegments[1], "utf-8")
        val contentType = request.getHeader("Content-Type")
        // Content-MD5 and x-amz- headers stay out of the signed string, where S3 signs both.
        val expected = sign("PUT\n\n${contentType.orEmpty()}\n$expires\n/$bucket/$key")
        // S3 gives the code SignatureDoesNotMatch here, not AccessDenied.
        if (signature != expected) return denied("The request signature does not match")
        objects["$bucket/$key"] = contentType to request.body.readByteArray()
        return MockResponse().setResponseCode(200)
    }

    private fun sign(stringToSign: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toByteArray()))
    }

    private fun denied(message: String) =
        MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
            .setBody("<Error><Code>AccessDenied</Code><Message>$message</Message></Error>")
}
