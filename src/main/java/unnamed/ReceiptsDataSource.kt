/*
 * Wraps ReceiptsApi so that each call builds its request and subscribes on the supplied scheduler.
 * The API and scheduler are lambdas, evaluated anew on every call. Upload builds the multipart
 * parts from the photo file, the type string and the price.
 */
package unnamed

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The ride's purchases on the backend, each call run on [scheduler].
 */
class ReceiptsDataSource(
    private val context: Context,
    private val api: () -> ReceiptsApi,
    private val scheduler: () -> Scheduler
) {

    /**
     * Calls api() and scheduler() per request, so the current API instance is used every time.
     */
    fun extrachargeTypes(rideId: String): Single<List<ExtrachargeType>> =
        api().getExtrachargeTypes(rideId).subscribeOn(scheduler())

    fun extracharges(rideId: String): Single<List<Extracharge>> =
        api().getExtracharges(rideId).subscribeOn(scheduler())

    /** Sends the receipt photo (a JPEG) with its kind and price. */
    fun upload(rideId: String, type: ExtrachargeType, price: Double, photo: File): Single<Extracharge> {
        // Sends type and price as text/plain parts.
        val text = "text/plain".toMediaType()
        // The photo goes under the form field "receipt", with the file's own name and an
        // image/jpeg type.
        val receipt = MultipartBody.Part.createFormData("receipt", photo.name, photo.asRequestBody("image/jpeg".toMediaType()))
        // Sends the price as Kotlin's toString of the Double: for example 12.5 becomes "12.5" and
        // 100.0 becomes "100.0".
        return api().postExtracharge(rideId, type.type.toRequestBody(text), price.toString().toRequestBody(text), receipt)
            .subscribeOn(scheduler())
    }

    /**
     * Deletes one extracharge of the ride; it completes without a value.
     */
    fun delete(rideId: String, extrachargeId: String): Completable =
        api().deleteExtracharge(rideId, extrachargeId).subscribeOn(scheduler())
}
