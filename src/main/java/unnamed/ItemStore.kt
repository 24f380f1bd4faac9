/*
 * Stores and returns cookies per URL, with load allowed to return null. EMPTY forwards both calls
 * to OkHttp's CookieJar.NO_COOKIES, so saves are dropped and load gives an empty list rather than
 * null.
 */
package unnamed

import okhttp3.Cookie as StoreItem
import okhttp3.CookieJar
import okhttp3.HttpUrl

interface ItemStore {
    fun save(url: HttpUrl, items: List<StoreItem>)
    fun load(url: HttpUrl): List<StoreItem>?

    companion object {
        val EMPTY: ItemStore = object : ItemStore { override fun save(url: HttpUrl, items: List<StoreItem>) = CookieJar.NO_COOKIES.saveFromResponse(url, items); override fun load(url: HttpUrl) = CookieJar.NO_COOKIES.loadForRequest(url) }
    }
}
