/*
 * Helpers for failed requests. parseError turns an error into a report flag and an ErrorInfo, and
 * reportError sends a description to analytics. Any source other than Message or Coded, including
 * null, gets the generic text, with its status code or UNKNOWN as the id.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import io.reactivex.rxjava3.core.Scheduler

object CurrentOrderReducer {

    /**
     * What to show for a failed request, and whether to report it: a refusal the server explains
     * with a message is the user's to fix and is not reported.
     */
    @JvmStatic
    fun parseError(context: Context, error: Throwable): Pair<Boolean, ErrorInfo> =
        when (val source = ErrorMapper2.toApiError(error)) {
            is ErrorSource.Message -> false to ErrorInfo(
                null,
                source.message ?: context.getString(R.string.error_generic),
                "${source.httpCode}:${source.name}"
            )
            is ErrorSource.Coded -> true to ErrorInfo(
                context.getString(R.string.error),
                context.getString(
                    when (source.code) {
                        // Network-type codes get the no-connection text; for example, TIMEOUT
                        // shows that text with the id TIMEOUT. A Message error with HTTP code 422
                        // and name X gives the id 422:X and no title.
                        ErrorCode.NO_CONNECTION, ErrorCode.TIMEOUT, ErrorCode.NETWORK -> R.string.error_no_connection
                        else -> R.string.error_generic
                    }
                ),
                source.code.name
            )
            else -> true to ErrorInfo(
                context.getString(R.string.error),
                context.getString(R.string.error_generic),
                source?.statusCode()?.toString() ?: ErrorCode.UNKNOWN.name
            )
        }

    /** Sends [description] to analytics on [scheduler] when [enabled]. */
    @JvmStatic
    fun reportError(scheduler: Scheduler, enabled: Boolean, description: String) {
        if (!enabled) return
        // Returns at once; the tracking call runs later on the scheduler, and nothing waits for
        // it.
        scheduler.scheduleDirect {
            Analytics.track("Error", mapOf("description" to description), EventParams.of(AnalyticsSource.SNOWPLOW))
        }
    }
}
