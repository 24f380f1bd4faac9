/*
 * Accepts every string and converts it with Uri.parse.
 */
package unnamed

import android.net.Uri

class StringToUriConverter : Converter<String, Uri> {
	override fun accepts(o: String): Boolean = true
	override fun convert(o: String): Uri = Uri.parse(o)
}
