package unnamed

class ApiCodeTypeAdapter : JsonTypeAdapter<ApiCodeType>() {

    override fun read(reader: JsonSource): ApiCodeType = ApiCodeType(reader.nextString())

    override fun write(out: JsonSink, value: ApiCodeType) {
        out.value(value.name)
    }
}
