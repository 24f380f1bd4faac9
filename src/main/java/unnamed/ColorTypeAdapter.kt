/*
 * Gson adapter for TranslucentColor. It reads a color string through ErrorMapper.parseColor and
 * writes the stored ARGB int as a '#'-prefixed RGBA hex string, or JSON null for a null value.
 */
package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ColorTypeAdapter : TypeAdapter<TranslucentColor?>() {

    override fun read(`in`: JsonReader): TranslucentColor {
        val colorString = `in`.nextString()
        return TranslucentColor(ErrorMapper.parseColor(colorString).toInt())
    }

    override fun write(out: JsonWriter, value: TranslucentColor?) {
        when (value) {
            null -> out.nullValue()
            else -> {
                val argb = value.rawArgbColor
                // Moves the alpha byte from the front to the end (ARGB -> RGBA)
                val rgba = (argb shl 8) or ((argb.toLong() and 0xff000000L) shr 24).toInt()
                out.value(ErrorMapper.toHexBytes(rgba).map { ErrorMapper.toHex(it) }.joinToString("", "#"))
            }
        }
    }
}
