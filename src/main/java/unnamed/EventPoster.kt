/*
 * Posts each access token response it receives to the event queue, wrapped in a queued task.
 */
package unnamed

private object EventPoster : Function1<AccessTokenResponse, Unit> {

    override fun invoke(token: AccessTokenResponse) {
        EventQueue.post(QueuedTask(token, 5))
    }
}
