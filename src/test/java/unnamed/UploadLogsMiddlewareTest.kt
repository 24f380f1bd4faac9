/*
 * Runs LogAction.Upload through UploadLogsMiddleware, with a LogRepositoryImpl that uploads to a
 * Backend started per test. store(driver) builds a store whose reducer queues every action it
 * receives, so tests can poll for the popups in the order the middleware sends them. repository
 * enables the backend's host config as a remote config, uses the QA environment, and builds an
 * S3Client signed with the given key that goes through the backend's proxy. Timber trees are
 * removed after each test so that one test's RemoteLogTree collects nothing in the next.
 */
package unnamed

import android.app.Application
import com.ixratia.groundio.EnvironmentProvider
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.driver.DriverState
import com.ixratia.groundio.architecture.logs.ILogAction
import com.ixratia.groundio.architecture.logs.LogAction
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import com.ixratia.groundio.event.ConnectionState
import java.io.ByteArrayInputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.Backend
import timber.log.Timber

/** Log upload from the support screen, through the store, to the backend stand-in's presigned uploads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadLogsMiddlewareTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = Backend().start()
    /**
     * poll with a timeout lets each test wait up to a deadline for the next reduced action.
     */
    private val reduced = LinkedBlockingQueue<Action>()

    private fun store(driver: Driver?) = Store(
        ApplicationState(CurrentScreenState.Home(HomeState.Map(), ConnectionState.CONNECTED, DriverState(driver))),
        object : Reducer<Action, ApplicationState, ApplicationState> {
            override fun reduce(action: Action, state: ApplicationState, appState: ApplicationState): ApplicationState {
                reduced += action
                return state
            }
        }
    )

    /**
     * The default key is the backend's own, so uploads are accepted. Any other key gets them
     * refused.
     */
    private fun repository(key: String = backend.uploads.secretKey) = LogRepositoryImpl(
        app,
        HostConfigManager(app).apply {
            enable(listOf(HostConfig.parseSingle(backend.hostConfig())), HostConfig.ConfigSource.REMOTE_CONFIG)
        },
        EnvironmentProvider(Environment.QA),
        S3Client(S3Signer(key), OkHttpClient.Builder().proxy(backend.proxy()).build())
    )

    @After
    fun stop() {
        Timber.uprootAll()
        backend.shutdown()
    }

    @Test
    fun uploadSendsTheZippedLogAndAnotherWithinAMinuteOnlyConfirms() {
        val store = store(Driver(id = "d1")).apply { subscribe<ILogAction>(UploadLogsMiddleware(app, repository())) }
        ActionDispatcher.store = store
        ErrorReporter.addTree(RemoteLogTree(app))
        // This line is logged into RemoteLogTree through ErrorReporter and must appear in the
        // uploaded zip with its argument formatted in.
        ErrorReporter.d("went online at %s", "gate 4")

        store.dispatch(LogAction.Upload(false))

        assertTrue(reduced.poll(5, TimeUnit.SECONDS) is PopupAction.ShowProgress)
        assertTrue(reduced.poll(5, TimeUnit.SECONDS) is PopupAction.ShowSuccess)
        val (key, upload) = backend.uploads.objects.entries.single()
        // The key holds d1 for the driver, qa for the environment, a number, and .zip.
        assertTrue(key, key.matches(Regex("uploads.example/logs/android/d1_qa_\\d+\\.zip")))
        // Only the first entry of the zip is read.
        val zip = ZipInputStream(ByteArrayInputStream(upload.second)).apply { nextEntry }
        assertTrue(String(zip.readBytes()).contains("went online at gate 4"))

        // A second upload within a minute shows success again without sending anything, so only
        // one object is stored.
        store.dispatch(LogAction.Upload(false))
        assertTrue(reduced.poll(5, TimeUnit.SECONDS) is PopupAction.ShowSuccess)
        assertEquals(1, backend.uploads.objects.size)
    }

    @Test
    fun aRefusedUploadShowsTheCantUploadMessage() {
        val store = store(Driver(id = "d1")).apply { subscribe<ILogAction>(UploadLogsMiddleware(app, repository("another key"))) }
        ActionDispatcher.store = store
        ErrorReporter.addTree(RemoteLogTree(app))
        ErrorReporter.d("went online")

        store.dispatch(LogAction.Upload(false))

        assertTrue(reduced.poll(5, TimeUnit.SECONDS) is PopupAction.ShowProgress)
        val message = reduced.poll(5, TimeUnit.SECONDS) as PopupAction.ShowMessage
        // The backend refuses the wrongly signed upload, and the middleware shows
        // support_cant_upload_logs instead of success.
        assertEquals(app.getString(com.ixratia.groundio.R.string.support_cant_upload_logs), message.message)
        assertTrue(backend.uploads.objects.isEmpty())
    }

    @Test
    fun withoutADriverNothingIsSentAndTheErrorIsShown() {
        val store = store(null).apply { subscribe<ILogAction>(UploadLogsMiddleware(app, repository())) }
        ActionDispatcher.store = store

        store.dispatch(LogAction.Upload(false))

        // With no driver, the middleware dispatches NoDriverOnUpload and nothing is uploaded.
        assertTrue(reduced.poll(1, TimeUnit.SECONDS) is LogAction.NoDriverOnUpload)
        assertTrue(backend.uploads.objects.isEmpty())
    }
}
