/*
 * A local name for Retrofit's Tag annotation on request parameters.
 */
package unnamed

typealias RequestTag = retrofit2.http.Tag
