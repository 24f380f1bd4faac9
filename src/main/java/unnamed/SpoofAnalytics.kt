/*
 * Another name for Analytics; the two are the same type.
 */
package unnamed

typealias SpoofAnalytics = Analytics
