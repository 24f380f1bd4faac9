/*
 * Writes a Uri as its string form and parses it back on read.
 */
package unnamed

import android.net.Uri

class UriAdapter : JsonTypeAdapter<Uri>() {

    override fun read(reader: JsonSource): Uri = Uri.parse(reader.nextString())

    override fun write(out: JsonSink, value: Uri) {
        out.value(value.toString())
    }
}
