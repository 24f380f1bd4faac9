package unnamed

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams

class ApiEntryAdapter : TypeAdapter<ApiEntry>() {

    override fun read(reader: JsonSource): ApiEntry = ApiEntry(JsonParser.parseReader(reader))

    override fun write(out: JsonSink, value: ApiEntry?) {
        if (value == null) out.nullValue() else Streams.write(value.json, out)
    }
}
