package unnamed

interface TimeFloatMapper {

    fun apply(time: Long, density: Density? = null): Float
}
