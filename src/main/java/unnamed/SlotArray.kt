/*
 * Stores up to ten int values by slot, with a bitmask recording which slots are set.
 */
package unnamed

class SlotArray {

    var mask = 0

    val values = IntArray(10)

    fun put(slot: Int, value: Int): SlotArray {
        // Slots outside 0..9 are ignored, so neither the mask nor the array changes.
        if (slot in values.indices) {
            mask = mask or (1 shl slot)
            values[slot] = value
        }

        return this
    }

    fun getWidthOrDefault(): Int {
        // 0x80 is slot 7's bit, and when it is unset 65535 is returned.
        return if (mask and 0x80 != 0) values[7] else 65535
    }

    fun copyFrom(slots: SlotArray) {
        for (key in 0 until 10) {
            // Only slots set in the source are copied, so other slots here keep their values.
            if (slots.mask and (1 shl key) > 0) {
                put(key, slots.values[key])
            }
        }
    }

}
