/*
 * Loads the driver through a coroutine request and hands the result to the callback: either the
 * driver, or a SupportMessage with a flag that marks auth errors. The stored Job allows only one
 * request at a time, and stop cancels it. A success with no driver, or a failure with no status
 * code, falls back to the generic error message.
 */
package unnamed

import com.ixratia.groundio.R
import kotlinx.coroutines.Job

class DriverInteractor(
    private val api: DriverApi,
    private val callback: DriverLoader.Callback,
) : DriverLoader {

    /**
     * Job of the current request; loadDriver checks it to skip duplicate starts, and stop cancels
     * it.
     */
    private var job: Job? = null

    override fun stop() {
        ErrorReporter.log("Driver request stop")
        job?.cancel()
    }

    /**
     * Uses the callback passed in, not the field, and always reports the auth flag as false.
     */
    fun generateGenericErrorMessage(callback: DriverLoader.Callback) {
        ErrorReporter.log("Driver request generic error")
        callback.onError(SupportMessage(messageId = R.string.label_error_generic), false)
    }

    override fun loadDriver() {
        // A call made while the previous job is still active returns without starting a request. A
        // finished or cancelled job lets a new one start.
        if (job?.isActive == true) {
            ErrorReporter.log("Driver request already running.")
            return
        }
        job = launchRequest(
            asyncRequest { api.getDriver() },
            { response ->
                ErrorReporter.log("Driver request succeed: $response")
                val driver = response.driver
                // A success response without a driver is reported as a generic error, not as a
                // load.
                if (driver == null) {
                    generateGenericErrorMessage(callback)
                } else {
                    callback.onDriverLoaded(driver)
                }
            },
            { error ->
                val apiError = ErrorMapper2.toApiError(error)
                val code = apiError?.statusCode()
                // If the error can't be mapped or has no status code, there is nothing specific to
                // show.
                if (code == null) {
                    generateGenericErrorMessage(callback)
                } else {
                    val errorText = resolveErrorText(App.instance, apiError)
                    val title = errorText.title
                    val message = errorText.message
                    ErrorReporter.log("Driver request failed: $code")
                    val authError = HttpCodes.isAuthError(code)
                    callback.onError(
                        if (title.isNullOrEmpty() && message.isNullOrEmpty()) {
                            if (authError) {
                                SupportMessage(messageId = R.string.label_error_bad_token)
                            } else {
                                SupportMessage(messageId = R.string.label_error_generic)
                            }
                        } else {
                            SupportMessage(title, message)
                        },
                        authError
                    )
                }
            }
        )
    }
}
