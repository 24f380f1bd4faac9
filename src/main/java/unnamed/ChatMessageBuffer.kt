/*
 * Debounces input changes on a Handler bound to the main looper. Each change cancels the pending
 * end-of-typing Runnable, reports typing and posts the Runnable again, so only the last change's
 * timeout fires.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Turns the chat input's changes into the driver's typing status: typing starts with a change and
 * ends when a message is sent or no change came for [TYPING_TIMEOUT_MS]. The listener hears each
 * switch once.
 */
class ChatMessageBuffer {
    private val handler = Handler(Looper.getMainLooper())
    private var typingListener: ((Boolean) -> Unit)? = null
    private var typing = false
    private val typingEnded = Runnable { setTyping(false) }

    fun setTypingListener(listener: (Boolean) -> Unit) {
        typingListener = listener
    }

    fun onInputChanged() {
        handler.removeCallbacks(typingEnded)
        setTyping(true)
        // Example: changes at 0, 1000 and 2500 ms report true at 0 and false at 5500 ms.
        handler.postDelayed(typingEnded, TYPING_TIMEOUT_MS)
    }

    fun onMessageSent() {
        handler.removeCallbacks(typingEnded)
        setTyping(false)
    }

    /** Drops the pending timeout without telling the listener. */
    fun stop() {
        handler.removeCallbacks(typingEnded)
        // The flag resets without notifying anyone, so the next input change reports true again.
        typing = false
    }

    private fun setTyping(value: Boolean) {
        if (typing != value) {
            typing = value
            typingListener?.invoke(value)
        }
    }

    companion object {
        const val TYPING_TIMEOUT_MS = 3000L
    }
}
