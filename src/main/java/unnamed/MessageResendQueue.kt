/*
 * Resends queued unsent messages one at a time. resendHeadAndRepeat submits a pass to a
 * single-thread executor, and each pass works only on the head of pendingQueue. A pass gets the
 * head's channel from the cache when a usable entry exists, or through ApiTaskRunner otherwise,
 * and hands it to a ResendMessageHandler. When that handler reports back through
 * ResendStepListener, the head is dropped or its matching entries are purged, and the next pass is
 * submitted. The queue therefore drains as a chain of passes, not a loop.
 */
package unnamed

import com.sendbird.android.COM5
import com.sendbird.android.MessageDataSource
import com.sendbird.android.a2
import com.sendbird.android.cOm6.LPT4
import com.sendbird.android.h
import com.sendbird.android.h0
import com.sendbird.android.i0
import com.sendbird.android.j0
import com.sendbird.android.o1
import com.sendbird.android.p1
import com.sendbird.android.q0
import com.sendbird.android.q1
import com.sendbird.android.r0
import com.sendbird.android.r1
import com.sendbird.android.s1
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

/**
 * A queue to automatically resend unsent messages.
 */
internal object MessageResendQueue {
    val dataSource: MessageDataSource = MessageDataSource.getInstance()
    val pendingQueue: LinkedBlockingQueue<COM5> = LinkedBlockingQueue()
    val futures: MutableList<Future<*>> = ArrayList()
    /**
     * The single thread runs submitted passes one after another, in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * While this holds false, a pass returns without resending or rescheduling, leaving the queue
     * untouched.
     */
    val online: AtomicReference<Boolean> = AtomicReference(false)

    fun resendHeadAndRepeat() {
        Logger.log(LogTag.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${pendingQueue.size}]")
        futures.add(executor.submit(QueueHeadResender))
    }

    internal object QueueHeadResender : Runnable {

        override fun run() {
            // peek leaves the head queued; it is removed only when a step reports completion, so a
            // resend that never completes keeps it at the front.
            val head = pendingQueue.peek()
            if (head != null) {
                if (MessageResendQueue.online.get()) {
                    Logger.log(LogTag.AUTO_RESENDER, "resending head")

                    fun stepCompleteHandler(proceedToNext: Boolean, channelDeleted: Boolean) {
                        Logger.log(LogTag.AUTO_RESENDER, "getChannelAndResend proceedToNext:$proceedToNext, channelDeleted:$channelDeleted")
                        // Deletion takes priority over proceedToNext and removes every queued
                        // entry sharing the head's L, not just the head; with neither flag set,
                        // nothing is removed or rescheduled, so the chain stops here.
                        if (channelDeleted) {
                            h.cOm6.F.Z(head.L)
                            QueueUtils.removeMatching(pendingQueue) { it.L == head.L }
                            resendHeadAndRepeat()
                        } else if (proceedToNext) {
                            pendingQueue.poll()
                            resendHeadAndRepeat()
                        }
                    }

                    val resendMessageHandler = ResendMessageHandler(
                        ResendStepListener(::stepCompleteHandler),
                        head
                    )

                    when (head.Z) {
                        LPT4.GROUP -> {
                            val channelUrl = head.L
                            val callback = GroupChannelCallback(resendMessageHandler)
                            // For group channels only null takes this branch; an empty string
                            // still goes through the cache lookup, unlike the open-channel branch,
                            // which sends null and empty alike to p1.
                            if (channelUrl == null) {
                                a2.e(q0(callback))
                            } else {
                                val cached = h.cOm6.F.V[channelUrl] as j0?
                                if (cached != null && !cached.I) {
                                    Logger.logFormatted("fetching channel from cache: %s", cached.F)
                                    a2.e(r0(callback, cached))
                                } else {
                                    Logger.logFormatted("fetching channel from api: %s", channelUrl)
                                    ApiTaskRunner.execute(i0(channelUrl, true, h0(callback)))
                                }
                            }
                        }

                        LPT4.OPEN -> {
                            val channelUrl = head.L
                            val callback = OpenChannelCallback(resendMessageHandler)
                            if (channelUrl != null && channelUrl.length != 0) {
                                val cached = h.cOm6.F.V[channelUrl] as o1?
                                if (cached != null && !cached.I) {
                                    a2.e(q1(callback, cached))
                                } else {
                                    ApiTaskRunner.execute(s1(channelUrl, true, r1(callback)))
                                }
                            } else {
                                a2.e(p1(callback))
                            }
                        }

                        // A missing channel type fails the handler directly with an
                        // IllegalStateException instead of fetching anything.
                        null ->
                            resendMessageHandler.invoke(null, IllegalStateException("Unknown channel type"))
                    }
                }
            }
        }
    }

    fun interface ResendStepListener {
        fun onStepComplete(proceedToNext: Boolean, channelDeleted: Boolean)
    }
}
