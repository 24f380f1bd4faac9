/*
 * Collects unrelated helpers in one class that implements several interfaces: byte routines
 * (joining arrays with an overflow check, XOR over arrays and buffers, and an equality test that
 * scans every byte), text helpers that find line bounds in a CharSequence and attach color, size
 * and locale spans to a Spannable, and Gson-based JSON parsing. Instance methods report
 * identification failures to Analytics, supply locales and maps, and rewrite View flag bits
 * through a reflected field cached in companion state. Every span setter ends in setSpan, so the
 * span flags are chosen in one place.
 */
package unnamed

import android.graphics.Matrix
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import com.sendbird.android.shadow.com.google.gson.JsonIOException
import com.sendbird.android.shadow.com.google.gson.JsonParseException
import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException
import com.sendbird.android.shadow.com.google.gson.stream.MalformedJsonException
import com.ixratia.groundio.ConfigValues
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentSkipListMap

open class AppTextUtils() : LocaleDelegate, ObjectFactory, ConfigValues.AntiFraud, Scheduler3, ValueProvider {

  constructor(marker: InitMarker) : this()

  companion object {
    val INSTANCE = AppTextUtils()

    val EMPTY_SPAN_ARRAY = arrayOf<TextSpan>()

    // Cached reflected field; viewFlagsFetched records that the lookup was already tried, so a
    // missing field, left null here, is never looked up again.
    var viewFlagsField: Field? = null
    var viewFlagsFetched = false

    val ALT_INSTANCE = AppTextUtils()

    // Sums the lengths first, then copies each array in argument order into one result. For
    // example, sizes 3 and 5 give an 8-byte array with the second array at offset 3. With no
    // arguments the result is empty.
    @Throws(GeneralSecurityException::class)
    fun concatBytes(vararg arrays: ByteArray): ByteArray {
      var size = 0
      for (array in arrays) {
        // Testing before adding keeps size from wrapping negative; a total past Int.MAX_VALUE
        // throws instead.
        if (size > Int.MAX_VALUE - array.size) {
          throw GeneralSecurityException("exceeded size limit")
        }
        size += array.size
      }

      val result = ByteArray(size)
      var offset = 0
      for (array in arrays) {
        System.arraycopy(array, 0, result, offset, array.size)
        offset += array.size
      }
      return result
    }

    // Returns false when either side is null or the sizes differ. Otherwise it ORs together the
    // XOR of every byte pair, so the loop runs the full length wherever a mismatch sits, and only
    // fully equal arrays leave diff at 0. Two empty arrays compare equal.
    fun constantTimeEquals(x: ByteArray?, y: ByteArray?): Boolean {
      var equal = false
      if (x != null && y != null) {
        if (x.size != y.size) {
          return false
        } else {
          var diff = 0
          for (i in x.indices) {
            diff = diff or (x[i].toInt() xor y[i].toInt())
          }
          if (diff == 0) {
            equal = true
          }
          return equal
        }
      } else {
        return equal
      }
    }

    // Scans from start + 1, so the character at start is never tested, and returns the index of
    // the first '\n', or the length if there is none. For "ab\ncd", start 0 gives 2 and start 2
    // gives 5.
    fun findLineEnd(sequence: CharSequence, start: Int): Int {
      val length = sequence.length
      var index = start + 1
      while (index < length) {
        val next = index + 1
        if (sequence[index] =='\n') {
          return index
        }
        index = next
      }

      return sequence.length
    }

    // Finds the start of the line holding the character at start - 1. It tests characters from
    // start - 2 down to 0 and returns the index just past the first '\n' it meets, or 0 if there
    // is none. For "ab\ncd", start 4 gives 3, while start 3 gives 0 because the '\n' at index 2
    // belongs to the first line.
    fun findLineStart(sequence: CharSequence, start: Int): Int {
      var previous: Int
      var index = start - 1
      if (1 <= index) {
        while (true) {
          previous = index - 1
          if (sequence.get(index - 1) == '\n') {
            return index
          }
          if (1 > previous) {
            break
          }

          index = previous
        }
      }

      return 0
    }

    // No span is added when value equals ColorValue.UNSPECIFIED; otherwise the value is converted
    // to ARGB first.
    fun setBackground(spannable: android.text.Spannable, value: Long, start: Int, end: Int) {
      if (value != ColorValue.UNSPECIFIED) {
        setSpan(spannable, BackgroundColorSpan(ColorConverter.toArgb(value)), start, end)
      }
    }

    // Same rule as setBackground, applied to the text color.
    fun setColor(spannable: android.text.Spannable, value: Long, start: Int, end: Int) {
      if (value != ColorValue.UNSPECIFIED) {
        setSpan(spannable, ForegroundColorSpan(ColorConverter.toArgb(value)), start, end)
      }
    }

    // Picks the span from the type that LongBits.getType reads out of value. One type gives an
    // AbsoluteSizeSpan from density.l0(value) rounded to an int, where false means the size is in
    // pixels. The other gives a RelativeSizeSpan from the stored value. Any other type adds no
    // span.
    fun setFontSize(
            spannable: android.text.Spannable,
            value: Long,
            density: ei0,
            start: Int,
            end: Int
    ) {
      val type = LongBits.getType(value)
      if (LongMath.isSame(type, 4294967296L)) {
        setSpan(
                spannable,
                AbsoluteSizeSpan(ActionSheetUtils.roundToInt(density.l0(value)), false),
                start,
                end
        )
      } else if (LongMath.isSame(type, 8589934592L)) {
        setSpan(spannable, RelativeSizeSpan(LongBits.getValue(value)), start, end)
      }
    }

    // Null locales add nothing. On API 24 and up the whole list becomes one span. Below that only
    // the first locale is used, falling back to the first platform default locale when the list is
    // empty.
    fun setLocale(
            spannable: android.text.Spannable,
            locales: ReadOnlyList?,
            start: Int,
            end: Int
    ) {
      if (locales != null) {
        val span: Any
        if (android.os.Build.VERSION.SDK_INT >= 24) {
          span = LocaleSpans.INSTANCE.toLocaleSpan(locales)
        } else {
          val item =
                  if (locales.isEmpty()) {
                    LocaleItem(PlatformSupport.INSTANCE.getDefaultLocales().get(0) as LabelProvider)
                  } else {
                    locales.getItem(0)
                  }
          span = android.text.style.LocaleSpan(LocaleConverter.toJavaLocale(item))
        }
        setSpan(spannable, span, start, end)
      }
    }

    // All the span helpers above pass through here, so the flags value given to Spannable.setSpan
    // is the same for every span they add.
    fun setSpan(spannable: android.text.Spannable, span: Any, start: Int, end: Int) {
      spannable.setSpan(span, start, end, 33)
    }

    // Checks that length is non-negative and that all three buffers have at least length bytes
    // remaining. It then XORs byte by byte into buffer, and the relative get and put calls advance
    // all three positions by length.
    fun xorBuffers(
            buffer: ByteBuffer,
            buffer1: ByteBuffer,
            buffer2: ByteBuffer,
            length: Int
    ) {
      if (length < 0 ||
                      buffer1.remaining() < length ||
                      buffer2.remaining() < length ||
                      buffer.remaining() < length
      ) {
        throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
        )
      }

      for (i in 0..<length) {
        buffer.put(buffer1.get().toInt().xor(buffer2.get().toInt()).toByte())
      }
    }

    // The bounds test is written as size - length < offset, so no addition can overflow; a 10-byte
    // a with length 4 allows aOffset up to 6. The result is a new array.
    fun xorBytes(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray,
            bOffset: Int,
            length: Int
    ): ByteArray {
      if (length < 0 ||
                      a.size - length < aOffset ||
                      b.size - length < bOffset
      ) {
        throw IllegalArgumentException(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
        )
      }

      val result = ByteArray(length)
      for (i in 0..<length) {
        result[i] =
                (a[i + aOffset].toInt().xor(b[i + bOffset].toInt()).toByte())
      }
      return result
    }

    // Throws when the sizes differ; equal arrays, including two empty ones, are XORed whole.
    fun xorEqualLengthBytes(x: ByteArray, y: ByteArray): ByteArray {
      if (x.size != y.size) {
        throw IllegalArgumentException("The lengths of x and y should match.")
      }

      return xorBytes(x, 0, y, 0, x.size)
    }
  }

  override fun reportServerIdentificationFailure(message: String) {
    // The server: prefix and the quotes keep the source inside one reason field; a message of
    // timeout gives server:"timeout". The event is sent only to the Snowplow source.
    val reason = "server:\"$message\""
    Analytics.instance.track(
            "Onboarding - Identification - Fail", MapConverter.convert(
            MapBuilder.mapOf(Pair2("reason", reason))
    ), ActionSheetUtils.listOf(AnalyticsSource.SNOWPLOW)
    )
  }

  /**
   * Each call returns a new map that is sorted by key and usable from several threads.
   */
  override fun createMap(): Any {
    return ConcurrentSkipListMap<Any, Any>()
  }

  override fun getFirstKey(): String {
    return Suppliers.firstKey()
  }

  override fun getSettings(): Any {
    var config: DispatcherConfig = Flags.DEFAULT
    return Preferences.instance.current().snapshot()
  }

  override fun reportClientIdentificationFailure(message: String) {
    // Same event and destination as the server report; only the client: prefix differs.
    val reason = "client:\"$message\""
    Analytics.instance.track(
            "Onboarding - Identification - Fail", MapConverter.convert(
            MapBuilder.mapOf(Pair2("reason", reason))
    ), ActionSheetUtils.listOf(AnalyticsSource.SNOWPLOW)
    )
  }

  override fun getSecondKey(): String {
    val length = Suppliers.KEY_ORDER.size
    val chars = CharArray(length)
    // Each character is placed at the position stored for it
    for (i in 0..<length) {
      chars[Suppliers.KEY_ORDER[i]] = Suppliers.KEY_CHARS[i]
    }
    return String(chars)
  }

  override fun getDefaultLocales(): List<LabelProvider> {
    return ActionSheetUtils.listOf(LocaleWrapper(Locale.getDefault()))
  }

  /**
   * Locale.forLanguageTag does not reject ill-formed tags; it returns a Locale with the unparsed
   * parts left empty.
   */
  override fun parseLocale(languageTag: String): LabelProvider {
    return LocaleWrapper(Locale.forLanguageTag(languageTag))
  }

  /**
   * Saves the reader's b flag, forces it to true for the parse and restores it in finally, so the
   * caller's setting survives a failure. StackOverflowError and OutOfMemoryError from deep or huge
   * input are rethrown as JsonParseException naming the reader.
   */
  @Throws(JsonIOException::class, JsonSyntaxException::class)
  fun parseJsonReader(reader: o22): ParsedResult {
    val lenient = reader.b
    reader.b = true
    try {
      return AppUtils.parseJsonElement(reader)
    } catch (stackOverflowError: StackOverflowError) {
      throw JsonParseException("Failed parsing JSON source: $reader to Json", stackOverflowError)
    } catch (outOfMemoryError: OutOfMemoryError) {
      throw JsonParseException("Failed parsing JSON source: $reader to Json", outOfMemoryError)
    } finally {
      reader.b = lenient
    }
  }

  /**
   * Parses one element, then requires the reader to be at END_DOCUMENT unless the result is a z12,
   * so trailing content after the value is rejected. MalformedJsonException is an IOException, so
   * it is caught before the IOException branch to stay a syntax error.
   */
  @Throws(JsonSyntaxException::class)
  fun parseJson(json: String): ParsedResult {
    val stringReader = StringReader(json)
    try {
      val reader = o22(stringReader)
      val result = parseJsonReader(reader)
      Objects.requireNonNull(result)
      if (result !is z12 && reader.X() != u22.END_DOCUMENT) {
        throw JsonSyntaxException("Did not consume the entire document.")
      }
      return result
    } catch (e: MalformedJsonException) {
      throw JsonSyntaxException(e)
    } catch (e: IOException) {
      throw JsonIOException(e)
    } catch (e: NumberFormatException) {
      throw JsonSyntaxException(e)
    }
  }

  // Clears bits 0xc of View.mViewFlags and sets the given flags, via reflection
  fun clearViewFlagBits(view: View, flags: Int) {
    // The lookup runs at most once. The flag is set even when the field is missing, so
    // viewFlagsField stays null and later calls do nothing.
    if (!viewFlagsFetched) {
      try {
        val field = View::class.java.getDeclaredField("mViewFlags")
        viewFlagsField = field
        field.setAccessible(true)
      } catch (e: NoSuchFieldException) {
        Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
      }
      viewFlagsFetched = true
    }
    val flagsField: Field? = viewFlagsField
    if (flagsField != null) {
      try {
        val current = flagsField.getInt(view)
        // For example, current 0x0F with flags 0x04 gives 0x03 or 0x04 = 0x07. An
        // IllegalAccessException leaves the flags unchanged.
        flagsField.setInt(view, flags or (current and 0xc.inv()))
      } catch (e: IllegalAccessException) {
      }
    }
  }

  open fun detachView(view: View) {
    throw NullPointerException()
  }

  open fun getTransitionAlpha(view: View): Float {
    throw NullPointerException()
  }

  open fun clearTransitionAlpha(view: View) {
    throw NullPointerException()
  }

  open fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    throw NullPointerException()
  }

  open fun setTransitionAlpha(view: View, alpha: Float) {
    throw NullPointerException()
  }

  open fun transformMatrixToLocal(view: View, matrix: Matrix) {
    throw NullPointerException()
  }

  open fun transformMatrixToGlobal(view: View, matrix: Matrix) {
    throw NullPointerException()
  }
}
