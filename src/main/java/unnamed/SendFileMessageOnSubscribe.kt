package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Uploads the file to the channel as the current user: emits the file taken (with its image size),
 * the percent read as it goes, then the sent file message.
 */
class SendFileMessageOnSubscribe(
    private val interactor: SendBirdChatInteractor,
    private val fileUri: Uri,
    private val channel: IChatInteractor.Channel
) : ObservableOnSubscribe<IChatInteractor.SentFileMessage> {
    override fun subscribe(emitter: ObservableEmitter<IChatInteractor.SentFileMessage>) {
        with(interactor) {
            val groupChannel = channel.toSendBirdChannel()
            val sender = requireNotNull(groupChannel.e[currentUserId()]).second
            val resolver = context.contentResolver
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(fileUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            emitter.onNext(IChatInteractor.SentFileMessage.Success(fileUri.toString(), bounds.outWidth, bounds.outHeight))
            val size = resolver.openAssetFileDescriptor(fileUri, "r")?.use { it.length } ?: -1L
            val input = requireNotNull(resolver.openInputStream(fileUri)) { "Cannot open $fileUri" }
            input.use {
                val buffer = ByteArray(8192)
                var read = 0L
                while (true) {
                    val count = it.read(buffer)
                    if (count < 0) break
                    read += count
                    if (size > 0) {
                        emitter.onNext(IChatInteractor.SentFileMessage.Progress((read * 100 / size).toInt()))
                    }
                }
            }
            val type = resolver.getType(fileUri) ?: "image/jpeg"
            val message = groupChannel.sendFileMessage(sender, fileUri.toString(), type)
            emitter.onNext(IChatInteractor.SentFileMessage.Sent(SendBirdChatInteractor.SendBirdSentMessage(message, zoneId)))
            emitter.onComplete()
        }
    }
}
