/*
 * Checks that the shared JsonTypeAdapters.GSON maps the app's wire names for ride statuses,
 * instants and URLs in both directions, and that it rejects unknown values. A small Event class
 * carries one nullable field of each type, so one document exercises all the adapters together.
 */
package unnamed

import com.google.gson.JsonParseException
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class JsonTypeAdaptersTest {

    private val gson = JsonTypeAdapters.GSON

    /**
     * The fields are nullable so that explicit nulls, and a missing link, can be checked.
     */
    private data class Event(val status: RideStatus2?, val state: RideStatus?, val at: Instant?, val link: Url?)

    @Test
    fun wireNamesSurviveARoundTrip() {
        val json = """{"status":"on_the_way","state":"serving","at":"2024-01-31T10:15:30Z","link":"https://example.org/legal"}"""
        val event = gson.fromJson(json, Event::class.java)
        /**
         * Wire names differ from constant names: "on_the_way" is ON_THE_WAY, while "serving" maps
         * to RideStatus.MET.
         */
        assertEquals(Event(RideStatus2.ON_THE_WAY, RideStatus.MET, Instant.parse("2024-01-31T10:15:30Z"), Url("https://example.org/legal")), event)
        /**
         * A Url is read from a bare string but written as an object with a "url" field.
         */
        assertEquals("""{"status":"on_the_way","state":"serving","at":"2024-01-31T10:15:30Z","link":{"url":"https://example.org/legal"}}""", gson.toJson(event))
        /**
         * Property names are written in snake_case and the enum as its lowercase wire name.
         */
        assertEquals("""{"rating_type":"dislike","reasons":["late"]}""", gson.toJson(PutRateIncentiveBody(RatingType.DISLIKE, listOf("late"))))
        assertEquals(Event(null, null, null, null), gson.fromJson("""{"status":null,"state":null,"at":null}""", Event::class.java))
    }

    @Test
    fun unknownOrMalformedValuesAreParseErrors() {
        // An unknown wire name, a constant's own name such as "ACCEPT", and a non-ISO instant each
        // throw.
        assertThrows(JsonParseException::class.java) { gson.fromJson("\"parked\"", RideStatus2::class.java) }
        assertThrows(JsonParseException::class.java) { gson.fromJson("\"ACCEPT\"", RideStatus::class.java) }
        assertThrows(JsonParseException::class.java) { gson.fromJson("\"31.01.2024\"", Instant::class.java) }
    }
}
