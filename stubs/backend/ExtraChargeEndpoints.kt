// Stands in for the backend's extra charge uploads (ExtraChargesApi): the receipts of a ride's stops.
package stubs

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Answers `POST rides/{id}/extracharges`, multipart form data with one part for each stop kind, for
 * rides offered to the driver; keeps the parts in memory.
 */
class ExtraChargeEndpoints(private val state: BackendState) {

    /** A stored form part: its file name, content type and bytes. */
    class Upload(val fileName: String?, val contentType: String?, val bytes: ByteArray)

    /** The parts uploaded for each ride, by form name; a later upload of a part replaces it. */
    val uploads = mutableMapOf<String, MutableMap<String, Upload>>()

    /** The answer for [driverId]'s request, or null when it is not an extra charge upload. */
    fun handle(driverId: String, request: RecordedRequest): MockResponse? {
        val segments = request.requestUrl!!.encodedPath.removePrefix("/").split("/")
        if (request.method != "POST" || segments.size != 3 || segments[0] != "rides" || segments[2] != "extracharges") return null
        val rideId = segments[1]
        if (state.rideDriver[rideId] != driverId) return DriverEndpoints.error(404, "order_not_found", "No order $rideId")
        val parts = formParts(request) ?: return DriverEndpoints.error(422, "invalid_body", "Expected multipart form data")
        val missing = STOP_KINDS - parts.keys
        if (missing.isNotEmpty()) return DriverEndpoints.error(422, "invalid_body", "Missing parts $missing")
        uploads.getOrPut(rideId) { mutableMapOf() }.putAll(parts)
        return DriverEndpoints.noContent()
    }

    companion object {
        /** [request]'s multipart form parts by name, or null when its body is not multipart form data. */
        fun formParts(request: RecordedRequest): Map<String, Upload>? {
            val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return null
            val parts = mutableMapOf<String, Upload>()
            MultipartReader(request.body.clone(), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = NAME.find(disposition)?.groupValues?.get(1) ?: continue
                    parts[name] = Upload(FILE_NAME.find(disposition)?.groupValues?.get(1), part.headers["Content-Type"], part.body.readByteArray())
                }
            }
            return parts
        }

        private val STOP_KINDS = setOf("pickup", "dropoff", "stop")
        private val NAME = Regex("""\bname="([^"]*)"""")
        private val FILE_NAME = Regex("""\bfilename="([^"]*)"""")
    }
}
