/*
 * Suspend lambda of three arguments built on the coroutine runtime's internal SuspendLambda, which
 * the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity of 3 given to SuspendLambda matches Function3; both invoke and invokeSuspend return
 * Unit at once.
 */
internal class DraggableSuspendLambda(
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any, Any, Continuation<Any?>, Any?> {
    override fun invoke(p1: Any, p2: Any, p3: Continuation<Any?>): Any? {
        val suspendLambda = DraggableSuspendLambda(p3)

        return kotlin.Unit
    }

    override fun invokeSuspend(p0: Result<Any?>): Any? {
        return kotlin.Unit
    }
}
