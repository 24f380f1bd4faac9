package unnamed

object ApiFlagTypeAdapter : JsonTypeAdapter<ApiFlagType>() {

    override fun read(reader: JsonSource): ApiFlagType = ApiFlagType(reader.nextString())

    override fun write(out: JsonSink, value: ApiFlagType) {
        out.value(value.name)
    }
}
