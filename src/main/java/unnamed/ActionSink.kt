package unnamed

/**
 * Keeps the latest push token in the app's preferences, so the next start can replay it.
 */
object ActionSink : ReportSink {
    private const val KEY = "fcm_token"

    override fun report(message: String) {
        SharedPreferencesHolder.getPreferences().edit().putString(KEY, message).apply()
    }

    override fun snapshot(): String? = SharedPreferencesHolder.getPreferences().getString(KEY, null)
}
