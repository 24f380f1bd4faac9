package unnamed

class ApiKindTypeAdapter : JsonTypeAdapter<ApiKindType>() {

    override fun read(reader: JsonSource): ApiKindType = ApiKindType(reader.nextString())

    override fun write(out: JsonSink, value: ApiKindType) {
        out.value(value.name)
    }
}
