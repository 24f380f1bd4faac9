/*
 * Uploads a file to S3 with a query-string-signed PUT. It fills an S3Sign with method, content
 * type, bucket, key and expiry, signs it with the client's signer, and appends access key,
 * signature and expiry to the object URL. The request is enqueued on the client's OkHttp client,
 * results reach the listener through S3CallbackImpl and an adapter, and the returned handle
 * cancels the upload.
 */
package unnamed

import android.text.format.DateUtils
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal class S3PresignedUploader(private val amazonS3Client: S3Client) {

    fun upload(destinationFileName: String,
               sourceFile: File,
               listener: UploadListener?,
               scheme: String,
               host: String): UploadHandle {

        // A missing source file is rejected before any request is built.
        if (!sourceFile.exists()) {
            throw IllegalArgumentException()
        }

        val key = "logs/android/$destinationFileName"

        val s3Sign = S3Sign()
        s3Sign.method = "PUT"
        s3Sign.contentType = "application/zip"
        s3Sign.bucketName = "uploads.example"
        s3Sign.itemName = key
        // Expiry is given in seconds
        s3Sign.expires = (System.currentTimeMillis() + 5 * DateUtils.HOUR_IN_MILLIS) / 1000

        val signer = amazonS3Client.signer
        val stringToSign = signer.stringToSign(s3Sign)
        val query = "?AWSAccessKeyId=" + "YOUR_AWS_ACCESS_KEY_ID" + "&Signature=" + signer.sign(stringToSign) +
                "&Expires=" + s3Sign.expires

        val bucketName = s3Sign.bucketName
        val itemName = s3Sign.itemName
        val objectUrl = try {
            // URLEncoder also encodes the slashes, so logs/android/x.zip becomes the single path
            // segment logs%2Fandroid%2Fx.zip.
            val encodedPathName = URLEncoder.encode(itemName, "utf-8")
            HttpUrl.Builder()
                    .scheme(scheme)
                    .host(host)
                    .addPathSegment(bucketName)
                    .addEncodedPathSegment(encodedPathName)
                    .build()
                    .toString()
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("No utf-8 encoding?", e)
        }
        val s3getObjectUrl = objectUrl + query

        val requestBody = sourceFile.asRequestBody("application/zip".toMediaType())
        val request = Request.Builder()
                .method("PUT", requestBody)
                .url(s3getObjectUrl)
                .build()

        val s3Call = amazonS3Client.client.newCall(request)
        val handle = S3UploadImpl(s3Call)
        s3Call.enqueue(S3CallbackImpl(UploadListenerAdapter(listener)))

        return UploadCancellable(handle)
    }

    interface UploadListener {
        fun onSuccess()
        fun onFailure(e: Exception)
    }

    interface UploadHandle {
        fun cancel()
    }

    /**
     * Forwards S3 results to the caller's listener, which must be non-null by the time a result
     * arrives.
     */
    private class UploadListenerAdapter(private val listener: UploadListener?) : S3Listener {
        override fun onSuccess() {
            listener!!.onSuccess()
        }
        override fun onFailure(e: Exception) {
            listener!!.onFailure(e)
        }
    }

    private class UploadCancellable(private val handle: S3Upload) : UploadHandle {
        override fun cancel() {
            handle.cancel()
        }
    }
}
