/*
 * Adapts an okio Buffer to the OutputStream API, so every written byte or array slice is appended
 * straight to that buffer.
 */
package unnamed

import java.io.OutputStream
import okio.Buffer as WriteBuffer

internal class BufferOutputStream(private val sink: WriteBuffer) : OutputStream() {
    override fun write(b: Int) {
        sink.writeByte(b)
    }
    override fun write(data: ByteArray, offset: Int, length: Int) {
        sink.write(data, offset, length)
    }
    /**
     * Closing and flushing do nothing; the buffer stays writable.
     */
    override fun close() {}
    override fun flush() {}
    override fun toString() = "$sink.outputStream()"
}
