/*
 * A handle by which a running upload can be cancelled.
 */
package unnamed

interface S3Upload {
    fun cancel()
}
