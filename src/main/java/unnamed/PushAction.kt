package unnamed

/**
 * The push family: FcmAction and the token request, all of which derive from ModalSink.
 */
typealias PushAction = ModalSink
