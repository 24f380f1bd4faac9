/*
 * Runs once for each subscription. It looks up the current user's sender, prepares the photo, and
 * emits the URL and size. It then emits progress while reading the local file, and finally the
 * sent message and completion. Anything thrown reaches the subscriber as onError, as
 * Observable.create does.
 */
package unnamed

import android.net.Uri
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Prepares the photo for sending (turned upright, compressed, under the interactor's file
 * authority) and uploads it to the channel as the current user: emits the file taken with its
 * size, the percent uploaded as it goes, then the sent file message.
 */
class SendFileMessageOnSubscribe(
    private val interactor: SendBirdChatInteractor,
    private val fileUri: Uri,
    private val channel: IChatInteractor.Channel
) : ObservableOnSubscribe<IChatInteractor.SentFileMessage> {
    override fun subscribe(emitter: ObservableEmitter<IChatInteractor.SentFileMessage>) {
        with(interactor) {
            val groupChannel = channel.toSendBirdChannel()
            // requireNotNull throws IllegalArgumentException when the current user id finds no
            // entry, which fails the stream before anything is emitted.
            val sender = requireNotNull(groupChannel.e[currentUserId()]).second
            val data = ChatImageFiles.prepareSendData(context, fileUri, authority)
            // The remote name starts with the size, as in "375x500xchat_pic1.jpeg".
            val (width, height) = data.remoteName.split("x").let { it[0].toInt() to it[1].toInt() }
            val url = data.externalUri.toString()
            emitter.onNext(IChatInteractor.SentFileMessage.Success(url, width, height))
            val size = data.file.length()
            var read = 0L
            data.file.inputStream().use {
                val buffer = ByteArray(8192)
                while (true) {
                    val count = it.read(buffer)
                    if (count < 0) break
                    read += count
                    // The percentage counts bytes read: 8192 of 16384 gives 50. An empty file
                    // emits no progress.
                    emitter.onNext(IChatInteractor.SentFileMessage.Progress((read * 100 / size).toInt()))
                }
            }
            val message = groupChannel.sendFileMessage(sender, url, data.type)
            emitter.onNext(IChatInteractor.SentFileMessage.Sent(SendBirdChatInteractor.SendBirdSentMessage(message, zoneId)))
            emitter.onComplete()
        }
    }
}
