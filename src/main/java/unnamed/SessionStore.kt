package unnamed

/** The store a session is attached to; its holders keep it and hand it on. */
interface SessionStore
