/*
 * Another name for Retrofit's Part annotation on multipart parameters.
 */
package unnamed

typealias FormPart = retrofit2.http.Part
