/*
 * Country and PhoneInfo are the same type under two names.
 */
package unnamed

typealias Country = PhoneInfo
