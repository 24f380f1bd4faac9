/*
 * Handles the result of a channel lookup made to resend the held message. A null channel makes the
 * listener finish with (true, true). With a channel, a t2 or a g0 message takes parallel routes.
 * When V is above zero, a warning is logged and a2.e gets a wrapper of the channel and callback,
 * with no send. Otherwise o and q are filled in when c() is null, the stored send parameters are
 * reused or rebuilt from the message's fields, and a channel call sends them with a callback that
 * wraps this handler. Any other message type does nothing.
 */
package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.COn
import com.sendbird.android.FileMessageParams
import com.sendbird.android.a2
import com.sendbird.android.cOM1
import com.sendbird.android.cOm6
import com.sendbird.android.g0
import com.sendbird.android.h2
import com.sendbird.android.lPt2
import com.sendbird.android.lPt7
import com.sendbird.android.lPt9
import com.sendbird.android.t2
import com.sendbird.android.u2
import com.sendbird.android.w0

internal class ResendMessageHandler(
        val owner: MessageResender.ResendStepListener,
        val message: COM5
) : (cOm6?, Exception?) -> Unit {
    override fun invoke(channel: cOm6?, error: Exception?) {
        // A null channel ends the resend through the listener, whatever error came with it.
        if (channel == null) {
            owner.finish(true, true)
        } else {
            // Results reach this handler through ResendCallbackAdapter, inside a per-type wrapper
            // made below.
            val callback = ResendCallbackAdapter(this)
            val message = message

            if (message is t2) {
                val resendSuccessCallback = ResendSuccessCallback(callback)
                // The log text treats V above zero as already succeeded, so nothing is resent.
                if (message.V > 0) {
                    SdkLogger.warn("Invalid arguments. Cannot resend a succeeded message.")
                    a2.e(cOM1(channel, resendSuccessCallback))
                } else {
                    // o is filled only while c() is null, so an existing value is kept; q is
                    // recomputed only in that case.
                    if (message.c() == null) {
                        message.o = h2.D(a2.D(), channel.D())
                        if (message.c() != null) {
                            message.q = message.c()!!.e == w0.lpT8.OPERATOR
                        }
                    }
                    // Rebuild the send parameters when the message kept none.
                    val params = message.E ?: u2(message.C).also {
                        it.F = message.I
                        it.V = message.a
                        it.Code = message.d
                        it.C = message.Code
                        it.I = message.D
                        message.r?.let { metaData -> it.a = metaData }
                        // d takes the keys of z, or null when z is null or empty; the lists below
                        // likewise pass an empty list as null.
                        it.d = message.z?.let { m -> if (m.size > 0) ArrayList(m.keys) else null }
                        it.F(if (message.I() != null && message.I()!!.size > 0) ArrayList(
                            message.I()!!
                        ) else null)
                        it.V(if (message.C().size > 0) ArrayList(message.C()) else null)
                        it.b_2 = (message.s)
                    }
                    // Sends the params with the original message and an lPt7 around the success
                    // callback.
                    channel.I(
                        params, message, lPt7(
                            channel,
                            resendSuccessCallback
                        )
                    )
                }
            } else if (message is g0) {
                val fileCallback = ResendFileCallback(callback)
                if (message.V > 0) {
                    SdkLogger.warn("Invalid arguments. Cannot resend a succeeded message.")
                    a2.e(lPt2(channel, fileCallback))
                } else {
                    if (message.c() == null) {
                        message.o = h2.D(a2.D(), channel.D())
                        if (message.c() != null) {
                            message.q = message.c()!!.e == w0.lpT8.OPERATOR
                        }
                    }
                    val resendCallback = lPt9(
                            channel, fileCallback
                    )

                    // Stored file params are reused; c is refreshed from i() only when i() is
                    // non-empty, and otherwise the stored c stays.
                    var params = message.J
                    if (params != null) {
                        if (message.i() != null && message.i()!!.length > 0) {
                            params.c = message.i()
                        }
                    } else {
                        // Rebuild the file parameters when the message kept none.
                        params = FileMessageParams("File Message")
                        params.F = message.I
                        params.V = message.a
                        params.Code = message.d
                        params.C = message.Code
                        params.I = message.D
                        if (message.i() != null && message.i()!!.length > 0) {
                            params.c = message.i()
                        }
                        // Null entries of G are skipped, and a null G leaves g null; for example,
                        // G of [a, null, b] yields two entries.
                        params.g = message.G?.let { sizes ->
                            val thumbnails = ArrayList<g0.lpT8>()
                            for (size in sizes) {
                                if (size != null) {
                                    thumbnails.add(g0.lpT8(size.F, size.V))
                                }
                            }
                            thumbnails
                        }
                        params.F(if (message.I() != null && message.I()!!.size > 0) ArrayList(
                                message.I()!!
                        ) else null)
                        params.V(if (message.C().size > 0) ArrayList(message.C()) else null)
                        val metaData = message.r
                        if (metaData != null) {
                            params.a = metaData
                        }
                        params.b_2 = message.s
                    }
                    // Checked after both paths: without c nothing is sent, the error is logged,
                    // and a2.e gets a COn of the channel and callback.
                    if (params.c == null) {
                        SdkLogger.error("Invalid arguments. File or fileUrl in FileMessageParams should not be null.")
                        a2.e(COn(channel, fileCallback))
                    } else {
                        channel.C(params, message, resendCallback)
                    }
                }
            }
        }
    }

}
