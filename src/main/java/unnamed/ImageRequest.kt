/*
 * Another name for Coil's ImageRequest.
 */
package unnamed

typealias ImageRequest = coil.request.ImageRequest
