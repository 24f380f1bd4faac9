/*
 * Reads an ApiValueType from a bare JSON string and writes back only its name.
 */
package unnamed

class ApiValueTypeAdapter : JsonTypeAdapter<ApiValueType>() {

    override fun read(reader: JsonSource): ApiValueType = ApiValueType(reader.nextString())

    override fun write(out: JsonSink, value: ApiValueType) {
        out.value(value.name)
    }
}
