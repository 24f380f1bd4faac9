/*
 * A stateless factory that wraps a mapping function in a new ItemMapper on each call.
 */
package unnamed

internal object ItemMapperFactory : (Function1<Any?, Any?>) -> ItemMapper {

    override fun invoke(mappers: Function1<Any?, Any?>): ItemMapper {
        return ItemMapper(mappers)
    }

}
