/*
 * Another name for Retrofit's POST annotation on service methods.
 */
package unnamed

typealias Endpoint = retrofit2.http.POST
