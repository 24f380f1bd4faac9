/*
 * Callback-based operations that send a query, upload an order file and fetch orders or history.
 * Each needs SignInfo and reports through Result.
 */
package unnamed

import java.io.File

interface SearchApi {

    fun send(query: String, locale: String, signInfo: SignInfo, callback: (Result<Unit>) -> Unit)

    fun uploadFile(orderId: String, file: File, expiresAt: Double, contentType: String, signInfo: SignInfo, onUploaded: (File) -> Unit, callback: (Result<Unit>) -> Unit)

    fun fetchOrders(query: String, signInfo: SignInfo, callback: (Result<List<Extracharge>?>) -> Unit)

    fun fetchHistory(query: String, signInfo: SignInfo, callback: (Result<List<HistoryEntry>?>) -> Unit)
}
