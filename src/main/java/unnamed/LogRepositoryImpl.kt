/*
 * Zips the one log file into a cache folder, then hands the archive to a presigned S3 uploader and
 * keeps its handle so that close can cancel it. Archives stay on disk after an upload. start and
 * reset delete them, and so does LogoutCleaner, because it empties the cache folder they live in.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.EnvironmentProvider
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * Uploads the log file the app's RemoteLogTree writes, zipped, to the upload host of the active
 * host config (its CDN host), named after the driver, environment and time.
 */
class LogRepositoryImpl(
    val context: Context,
    val hostConfigProvider: HostConfigManager,
    val environmentProvider: EnvironmentProvider,
    s3Client: S3Client = S3Client(S3Signer("YOUR_AWS_SECRET_KEY"), OkHttpClient())
) : LogRepository {

    private val uploader = S3PresignedUploader(s3Client)
    private val logFile = RemoteLogTree.logFile(context)
    private val archiveDir = File(context.cacheDir, "log_uploads")
    /**
     * Volatile because close may run on a different thread than upload; only the latest upload's
     * handle is kept, so close cancels only that one.
     */
    @Volatile private var running: S3PresignedUploader.UploadHandle? = null

    /** Drops the archives an earlier run left. */
    fun start() = reset()

    override fun upload(driverId: String, callback: UploadCallback): Boolean {
        // A missing ride config, hosts entry or CDN entry, or a CDN value that is not a valid URL,
        // returns false before anything is written.
        val host = hostConfigProvider.active_ride()?.hosts?.CDN?.toHttpUrlOrNull() ?: return false
        if (!logFile.exists()) return false
        // A driver d7 in an environment named Dev, with the clock reading 1234 ms, gives
        // d7_dev_1234.zip.
        val name = "${driverId}_${environmentProvider.currentEnvironment().name.lowercase()}_" +
            "${System.currentTimeMillis()}.zip"
        archiveDir.mkdirs()
        val archive = File(archiveDir, name)
        // Zipping runs on the calling thread; an I/O error here is thrown to the caller before any
        // upload starts.
        ZipOutputStream(archive.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry(logFile.name))
            logFile.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
        val listener = object : S3PresignedUploader.UploadListener {
            override fun onSuccess() = callback.onSuccess()
            override fun onFailure(e: Exception) = callback.onFailure(e)
        }
        // Only the scheme and host name of the CDN URL reach the uploader, so any port or path in
        // it is dropped.
        running = uploader.upload(name, archive, listener, host.scheme, host.host)
        return true
    }

    override fun reset() {
        // listFiles returns null when the folder does not exist yet, so on a first run nothing is
        // deleted.
        archiveDir.listFiles()?.forEach { it.delete() }
    }

    override fun close() {
        running?.cancel()
        running = null
    }
}
