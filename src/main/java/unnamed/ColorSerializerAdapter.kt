package unnamed

import com.google.gson.stream.JsonWriter

internal class ColorSerializerAdapter : JsonAdapterBase<ColorHolder>() {

    // The colour string carries no alpha, so the result is made fully opaque.
    override fun read(reader: JsonSource): ColorHolder =
        ColorHolder(
            (ErrorMapper.parseColor(reader.nextString()) or 0xff000000L).toInt()
        )

    override fun write(writer: JsonWriter, value: ColorHolder?) {
        // Null is written as JSON null rather than skipped.
        if (value == null) {
            writer.nullValue()
        } else {
            val color = value.color
            // ARGB becomes RGBA; only the RGB bytes are written.
            val hex = ErrorMapper.toHexBytes((color shl 8) or ((color.toLong() and 0xff000000L) shr 24).toInt())
                .take(3)
                .map { ErrorMapper.toHex(it) }
                .joinToString(prefix = "#", separator = "")

            writer.value(hex)
        }
    }
}
