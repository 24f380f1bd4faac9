/*
 * Receives the outcome of one S3 upload: success or its exception.
 */
package unnamed

interface S3Listener {
    fun onSuccess()
    fun onFailure(e: Exception)
}
