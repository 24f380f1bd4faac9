package unnamed

private object EventPoster : Function1<AuthToken, Unit> {

    override fun invoke(token: AuthToken) {
        // 5 is passed to QueuedTask as given.
        EventQueue.post(QueuedTask(token, 5))
    }
}
