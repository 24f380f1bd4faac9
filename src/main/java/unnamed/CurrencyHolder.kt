/*
 * Any action type carries the code by implementing this interface.
 */
package unnamed

/**
 * An action that carries a currency code; null when the server gave none.
 */
interface CurrencyHolder : Action {
    val currency: String?
}
