/*
 * Lets code read the price of these actions without knowing their concrete type.
 */
package unnamed

/**
 * An action that carries a price.
 */
interface PriceHolder : Action {
    val price: Double
}
