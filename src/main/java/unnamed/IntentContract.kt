/*
 * Launches a caller-supplied Intent, cast from the untyped input, and returns the raw result code
 * and data as an ActivityResult.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentContract : ActivityResultContract<Any?, Any>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }

    override fun createIntent(context: Context, input: Any?): Intent {
        return input as Intent
    }
}
