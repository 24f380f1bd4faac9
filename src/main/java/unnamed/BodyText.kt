/*
 * Another name for OkHttp's ResponseBody, the body of an HTTP response.
 */
package unnamed

typealias BodyText = okhttp3.ResponseBody
