/*
 * Maps ApiRecord.Variant to and from a bare JSON string holding its name.
 */
package unnamed

import com.google.gson.TypeAdapter

class RecordVariantAdapter : TypeAdapter<ApiRecord.Variant>() {

    override fun read(reader: JsonSource): ApiRecord.Variant = ApiRecord.Variant(reader.nextString())

    override fun write(out: JsonSink, value: ApiRecord.Variant) {
        out.value(value.name)
    }
}
