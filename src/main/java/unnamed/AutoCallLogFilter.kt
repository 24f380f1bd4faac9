package unnamed

import okhttp3.logging.HttpLoggingInterceptor

class AutoCallLogFilter : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        var masked = message
        val callStartIndex = message.indexOf("/auto_call/", startIndex = 0).takeIf { it >= 0 }
        if (callStartIndex != null) {
            val startIndex = callStartIndex + "/auto_call/".length
            // The call id runs up to the next space, or to the end of the line
            val endIndex = message.indexOf(" ", startIndex).takeIf { it >= 0 } ?: message.length
            masked = message.replaceRange(startIndex, endIndex, "*").toString()
        }
        Logger2.log(masked)
    }
}
