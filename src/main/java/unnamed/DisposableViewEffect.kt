/*
 * Serves as the body of a DisposableEffect: on entry it stores the view as the holder's cancel
 * button and returns a disposable built from that same holder.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Lambda

class DisposableViewEffect(
    @JvmField val holder: CancelSendButtonHolder,
    @JvmField val view: View,
) : Lambda<DisposableEffectResult>(1), (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.cancel = view
        return CancelSendButtonDisposable(holder)
    }
}
