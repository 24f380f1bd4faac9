/*
 * Holds a list of cars, with value-based equality from the data class.
 */
package unnamed

data class RivalsResponse(val cars: List<Car>)
