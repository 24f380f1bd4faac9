/*
 * Gives PurchasesContext a second name; both names refer to one enum.
 */
package unnamed

typealias PurchasesSource = PurchasesContext
