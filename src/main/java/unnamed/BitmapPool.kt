/*
 * Provides a bitmap source, a cookie store and a value supplier that keep nothing. Bitmaps handed
 * back are recycled at once, every request allocates a new bitmap, cookie loads return an empty
 * list and saves are dropped. The companion keeps a static free list of PoolSegment objects,
 * linked through next. The list is shared process-wide and guarded by the class lock, and its
 * accounted size is capped at 0x10000 bytes at 8192 per segment, so at most 8 segments are held.
 * The companion also holds colour constants, a reflective attribute setter, collection-to-array
 * copies, a script hasOwnProperty dispatcher and byte checks.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.ixratia.groundio.R
import java.lang.reflect.InvocationTargetException

class BitmapPool : BitmapSource, CookieStore, ValueSupplier {
    /**
     * The bitmap is recycled immediately rather than kept, so a later get never returns it.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createDefault(): Any? {
        return DefaultsProvider.shared.get().value()
    }

    /**
     * Always allocates through createBitmap2, so a hardware config throws here too.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return createBitmap2(width, height, config)
    }

    /**
     * Always empty, and save discards its input, so no cookie outlives a call.
     */
    override fun load(url: HttpUrl): List<*> {
        return emptyList<Any>()
    }

    override fun save(url: HttpUrl, list: List<*>) {
    }

    override fun trimMemory(level: Int) {

    }

    override fun createBitmap2(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // A mutable bitmap cannot use a hardware config, so the require throws
        // IllegalArgumentException before any allocation.
        require(!SharedChecks.isHardware(config)) { "Cannot create a mutable hardware bitmap." }
        return Bitmap.createBitmap(width, height, config)
    }

    companion object {
        /**
         * Bytes credited to pooled segments, 8192 per segment; read and written only under the
         * BitmapPool class lock.
         */
        var poolSize: Long = 0
        var pool: PoolSegment? = null

        val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

        val INSTANCE = BitmapPool()
        /**
         * Only a detached segment (next and prev both null) is accepted, otherwise
         * IllegalArgumentException; a shared segment is dropped without being pooled.
         */
        fun recycle(segment: PoolSegment) {
            if (segment.next != null || segment.prev != null) throw IllegalArgumentException()
            if (segment.shared) return // This segment cannot be recycled.
            synchronized(BitmapPool::class.java) {
                // With 7 segments pooled the size goes 57344 to 65536, which is not above the cap,
                // so the segment is kept; a ninth would reach 73728 and is left for garbage
                // collection.
                val newPoolSize = BitmapPool.poolSize + 8192L
                if ((0x10000L) < newPoolSize) return  // Pool is full.
                BitmapPool.poolSize = newPoolSize
                segment.next = BitmapPool.pool
                // pos and limit are both reset to 0 so the reused segment reads as empty.
                segment.pos = 0
                segment.limit = segment.pos
                BitmapPool.pool = segment
            }
        }
        /**
         * Pops the list head and clears its next so the caller gets a detached segment, and takes
         * 8192 off poolSize to match.
         */
        fun obtain(): PoolSegment {
            synchronized(BitmapPool::class.java) {
                val result = BitmapPool.pool
                if (result != null) {
                    BitmapPool.pool = result.next
                    result.next = null
                    BitmapPool.poolSize -= 8192L
                    return result
                }
            }
            return PoolSegment() // Pool is empty. Don't zero-fill while holding a lock.
        }

        val WHITE_POINT_C = Chromaticity(0.31006f, 0.31616f)
        val WHITE_POINT_D50 = Chromaticity(0.34567f, 0.35850f)
        val WHITE_POINT_D60 = Chromaticity(0.32168f, 0.33767f)
        val WHITE_POINT_D65 = Chromaticity(0.31271f, 0.32902f)

        val whitePointXyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        val REDUX_EDIT_TEXT_ATTRS = intArrayOf(R.attr.reduxEditText_cursor_at_end_by_default)

        /**
         * While inserting, the value is always stored and applied; otherwise only when it differs
         * by equals from the remembered value, so an equal value skips the block.
         */
        fun updateIfChanged(composer: Composer, value: Any?, block: (Any?, Any?) -> Unit) {
            if (composer.isInserting() || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply(value, block)
            }
        }

        /**
         * The setter name is "set" plus attribute.name, and the branch comes from the ordinal of
         * attribute.type. Ordinal 0 passes values[0] truncated to Int, 1 and 6 pass it as Float, 5
         * passes true when it is above 0.5, and an ordinal outside 0 to 6 sets nothing.
         */
        fun applyInterpolatedProperty(attribute: CustomAttribute, view: View, values: FloatArray) {
            val cls = view.javaClass
            val method = "set" + attribute.name
            try {
                when (NavigationModeIndex.ordinal(attribute.type)) {
                    0 -> cls.getMethod(method, Integer.TYPE).invoke(view, values[0].toInt())
                    1 -> cls.getMethod(method, java.lang.Float.TYPE).invoke(view, values[0])
                    2 -> {
                        val setter = cls.getMethod(method, Integer.TYPE)
                        // Each of red, green and blue is raised to 0.4545 (1/2.2), scaled by 255
                        // and clamped; for example 0.5 gives about 0.7298, then 186.1, then 186.
                        // Alpha in values[3] is only scaled, with no exponent.
                        val red = clampByte((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        val green = clampByte((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        val blue = clampByte((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        // Packed as alpha shl 24, red shl 16, green shl 8, blue; alpha 1.0 and all
                        // channels 0 give 0xFF000000.
                        setter.invoke(
                            view,
                            red shl 16 or (clampByte((values[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue
                        )
                    }
                    3 -> {
                        // Builds the same packed colour as ordinal 2 but wraps it in a
                        // ColorDrawable for a Drawable setter.
                        val setter = cls.getMethod(method, Drawable::class.java)
                        val red = clampByte((Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        val green = clampByte((Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        val blue = clampByte((Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                        val color = red shl 16 or (clampByte((values[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue

                        val drawable = ColorDrawable()
                        drawable.color = color
                        setter.invoke(view, drawable)
                    }
                    // This RuntimeException is not one of the caught types, so it reaches the
                    // caller.
                    4 -> throw RuntimeException("unable to interpolate strings " + attribute.name)

                    5 -> cls.getMethod(method, java.lang.Boolean.TYPE).invoke(view, values[0] > 0.5f)
                    6 -> cls.getMethod(method, java.lang.Float.TYPE).invoke(view, values[0])
                }
            } catch (e: NoSuchMethodException) {
                // A missing or inaccessible setter is logged and the exception swallowed; an
                // InvocationTargetException is only printed.
                Log.e("CustomSupport", "no method $method on View \"${DebugNames.nameOf(view)}\"")
                e.printStackTrace()
            } catch (e2: IllegalAccessException) {

                Log.e("CustomSupport", "cannot access method $method on View \"${DebugNames.nameOf(view)}\"")
                e2.printStackTrace()
            } catch (e3: InvocationTargetException) {
                e3.printStackTrace()
            }

        }

        /**
         * Sizes the result from collection.size but tolerates an iterator that yields fewer or
         * more elements. If the collection has size 4 and yields 5, the array grows to (4*3+1)
         * ushr 1 = 6 and is trimmed to 5. An empty collection returns the shared zero-length
         * EMPTY_ARRAY.
         */
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var index = 0
                    while (true) {
                        result[index++] = iterator.next()
                        if (index >= result.size) {
                            if (!iterator.hasNext()) return result
                            // Grow by half, capped at the largest allowed array size
                            var newSize = (index * 3 + 1) ushr 1
                            // ushr treats index*3+1 as unsigned, so growth holds until that sum
                            // passes 2^32. After that newSize drops to or below index and the
                            // 2147483645 cap is used instead, or OutOfMemoryError is thrown once
                            // index has reached the cap.
                            if (newSize <= index) {
                                if (index >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(index)
                        }
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @Suppress("UNCHECKED_CAST")
        fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.size > 0) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // Reflection keeps the runtime component type of the passed array, so the
                        // result can be cast back by the caller.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    var index = 0
                    while (true) {
                        result[index++] = iterator.next()
                        if (index >= result.size) {
                            if (!iterator.hasNext()) return result
                            // Grow by half, capped at the largest allowed array size
                            var newSize = (index * 3 + 1) ushr 1
                            if (newSize <= index) {
                                if (index >= 2147483645) throw OutOfMemoryError()
                                newSize = 2147483645
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // For an array of length 5 and 3 elements, array[3] becomes null and
                            // the same array is returned.
                            if (result === array) {
                                array[index] = null
                                return array
                            }
                            return result.copyOf(index)
                        }
                    }
                }
                // Reached when size is non-zero but the iterator yields nothing.
                if (array.size > 0) array[0] = null
            }
            return array
        }

        /**
         * The value must be a ScriptString or the cast throws. A property of that name on the
         * target must be a ScriptFunction and is called; the builtin hasOwnProperty check runs
         * only when no such property exists.
         */
        fun callHasOwnProperty(target: ScriptObject, value: ScriptValue, environment: ScriptEnvironment, list: List<ScriptValue>): ScriptValue {
            val name: ScriptString = value as ScriptString
            return if (target.has(name.value)) {
                val member: ScriptValue = target.get(name.value)
                if (member !is ScriptFunction) {
                    val e2 = IllegalArgumentException(String.format("%s is not a function", name.value))
                    throw e2
                }
                member.call(environment, list)
            } else if ("hasOwnProperty" != name.value) {
                throw IllegalArgumentException(String.format("Object has no function %s", name.value))
            } else {
                SharedChecks.requireArgCount("hasOwnProperty", 1, list)
                // Exactly one argument is required; it is evaluated to a string and looked up on
                // the target.
                if (target.has(environment.evaluate(list[0]).asString())) ScriptValue.TRUE else ScriptValue.FALSE
            }
        }

        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        fun isAscii(b: Byte): Boolean {
            // Byte is signed, so 0 to 127 are non-negative and every byte 0x80 or above is
            // negative.
            return b >= 0
        }

        fun isUtf8LeadByte(b: Byte): Boolean {
            // Continuation bytes 0x80 to 0xBF are -128 to -65 signed and fail. For example 0xBF
            // (-65) gives false and 0xC3 (-61) gives true.
            return b > -65
        }

        fun clampByte(i: Int): Int {
            // Clamps into 0 to 255, so 300 gives 255 and -5 gives 0.
            return 0xff.coerceAtMost(i.coerceAtLeast(0))
        }
    }
}
