/*
 * Collection descriptor for a primitive's array, named by the primitive's name plus "Array".
 */
package unnamed

class ArrayPrimitiveType(primitive: TypeDescriptor) : CollectionTypeDescriptor(primitive) {

    @JvmField
    val arrayName = primitive.name + "Array"

    override fun getName(): String = arrayName
}
