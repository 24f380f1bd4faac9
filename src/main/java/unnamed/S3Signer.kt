/*
 * Builds the text that an S3 version 2 presigned URL signs, then computes its signature with
 * HMAC-SHA1 keyed by the secret key; the output of stringToSign is the input to sign.
 */
package unnamed

import android.util.Base64
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs S3 query-string requests (signature version 2) with the account's secret key.
 */
class S3Signer(private val secretKey: String) {

    /** Method, Content-MD5 (none), content type, expiry and the /bucket/key resource, a line each. */
    fun stringToSign(sign: S3Sign): String =
        "${sign.method}\n\n${sign.contentType}\n${sign.expires}\n/${sign.bucketName}/${sign.itemName}"

    /** The base64 HMAC-SHA1 of [stringToSign], URL-encoded so it can go in a query as it is. */
    fun sign(stringToSign: String): String {
        // A new Mac on each call, so concurrent calls share no state.
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA1"))
        // NO_WRAP keeps line breaks out of the base64 text.
        val signature = Base64.encodeToString(mac.doFinal(stringToSign.toByteArray()), Base64.NO_WRAP)
        // Encoding turns base64's +, / and = into %2B, %2F and %3D.
        return URLEncoder.encode(signature, "utf-8")
    }
}
