package unnamed

import okhttp3.OkHttpClient

/**
 * What an S3 upload needs: the signer for its presigned URLs and the HTTP client that sends it.
 */
class S3Client(val signer: S3Signer, val client: OkHttpClient)
