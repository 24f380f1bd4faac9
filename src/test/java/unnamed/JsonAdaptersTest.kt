/*
 * Checks the app's Gson adapters for dates and colours, and HostConfig's own Gson for its
 * polymorphic conditions. A local Gson registers each adapter for one type, so values pass through
 * an adapter only when serialized or parsed as that type. The error tests show that bad input
 * raises JsonParseException instead of yielding a default.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonAdaptersTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, WrappedAdapter(LocalDateAdapter))
        .registerTypeAdapter(TranslucentColor::class.java, ColorTypeAdapter())
        .registerTypeAdapter(ColorHolder::class.java, ColorSerializerAdapter())
        .create()

    @Test
    fun valuesSurviveARoundTrip() {
        val date = LocalDate.of(2024, 1, 31)
        // Dates are written as ISO yyyy-MM-dd strings.
        assertEquals("\"2024-01-31\"", gson.toJson(date, LocalDate::class.java))
        assertEquals(date, gson.fromJson("\"2024-01-31\"", LocalDate::class.java))
        // JSON null parses to null through the wrapped date adapter.
        assertNull(gson.fromJson("null", LocalDate::class.java))

        // The colour is written as RGBA with alpha last: 0x80FF0000 has alpha 0x80 and red 0xff,
        // which gives "#ff000080".
        assertEquals("\"#ff000080\"", gson.toJson(TranslucentColor(0x80FF0000.toInt()), TranslucentColor::class.java))
        assertEquals(TranslucentColor(0x80FF0000.toInt()), gson.fromJson("\"#ff000080\"", TranslucentColor::class.java))

        // ColorHolder writes only six digits and drops alpha: 0x4012ab34 becomes "#12ab34", and
        // reading that back gives an opaque 0xff12ab34, not the 0x40 alpha it started with.
        assertEquals("\"#12ab34\"", gson.toJson(ColorHolder(0x4012ab34), ColorHolder::class.java))
        assertEquals(ColorHolder(0xff12ab34.toInt()), gson.fromJson("\"#12ab34\"", ColorHolder::class.java))

        val condition = HostConfig.Condition.Country(listOf("RU", "GB"))
        // Serialized as the Condition base type, so reading it back as a Condition gives an equal
        // Country.
        val json = HostConfig.gsonInstance.toJson(condition, HostConfig.Condition::class.java)
        assertEquals(condition, HostConfig.gsonInstance.fromJson(json, HostConfig.Condition::class.java))
    }

    @Test(expected = JsonParseException::class)
    fun badDateIsAParseError() {
        // A dd.MM.yyyy date is rejected with a parse error.
        gson.fromJson("\"31.01.2024\"", LocalDate::class.java)
    }

    @Test(expected = JsonParseException::class)
    fun unknownConditionTypeIsRejected() {
        // A condition type the adapter does not know fails instead of parsing to null.
        HostConfig.gsonInstance.fromJson("""{"type":"weekday","value":1}""", HostConfig.Condition::class.java)
    }
}
