// Stand-in for the Intercom support SDK: told of the unread conversation count.
package io.intercom.android.sdk

fun interface UnreadConversationCountListener {
    fun onCountUpdate(count: Int)
}
