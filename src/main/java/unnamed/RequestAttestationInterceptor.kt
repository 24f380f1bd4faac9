/*
 * On each settings event, starts one job that reads the last location, sends an attested identify
 * request for the observer, and passes the response to the optional callback. currentJob tracks
 * the latest request: a repeated event for the same observer is ignored while its job is active;
 * otherwise the old job is cancelled and replaced. Both trailing callbacks given to
 * JobLauncher.launch clear the RequestJob's job field.
 */
package unnamed

import android.content.Context
import android.location.Location
import kotlinx.coroutines.Job

class RequestAttestationInterceptor(
    @JvmField val context: Context,
    @JvmField val authApi: AuthApi,
    @JvmField val locationClient: LocationClient,
    @JvmField val callback: ConnectionListener.ReaderCallback?,
    @JvmField val attestationInteractor: AttestationInteractor,
) : ConnectionListener {

    @JvmField
    var currentJob: RequestJob? = null

    inner class RequestJob(@JvmField val observer: Observer) {
        @JvmField
        var job: Job? = null
    }

    override fun onSettings(settings: Observer) {
        // This is true only when the same observer's job exists and is active. A missing job
        // counts as inactive because of the false fallback.
        val isJobActive = currentJob?.observer == settings && currentJob?.job?.isActive ?: false
        if (isJobActive) return

        currentJob?.job?.cancel(null)

        val job = RequestJob(settings)
        job.job = JobLauncher.launch(
            JobLauncher.task {
                val location = locationClient.getLastLocation()
                val response = requestAttested(this@RequestAttestationInterceptor, job.observer, location)
                callback?.onSettingsFrame(job.observer, response)
            },
            { _ -> job.job = null },
            { _ -> job.job = null },
        )

        currentJob = job
    }

    companion object {

        // Builds the request from the serialized observer and sends it together with its attestation.
        @JvmStatic
        suspend fun requestAttested(
            interceptor: RequestAttestationInterceptor,
            observer: Observer,
            payload: Any?,
        ): Identity {
            // The observer's number serves both as the request identifier and as the input for the
            // attestation fetch.
            val serialized = observer.number
            val api = interceptor.authApi
            // The payload is cast to a nullable Location, and a null location sends the request
            // with no position.
            val request = IdentifyRequest(serialized, (payload as Location?)?.let { GeoPosition(it.latitude, it.longitude) })
            val attestation = interceptor.attestationInteractor.fetch(interceptor.context, serialized)
            return api.identify(request, attestation)
        }
    }
}
