/*
 * Loads bundled defaults into Firebase Remote Config, fetches updates and builds the app's
 * RemoteConfig from the stored values. Every method works through the component obtained lazily
 * from ConfigInstanceProvider, so the first call to any of them initializes it. initDefaults
 * parses the defaults XML into a map, stores it and applies a 30-second timeout. fetchConfig
 * chains a fetch with its completion handling, and getConfig combines a decrypted host config with
 * a restrict_rooted flag. fetch passes each fetched RemoteConfig to every subscribed listener.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log

import com.ixratia.groundio.R

import java.io.IOException
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RemoteConfigProvider : RemoteConfigApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls run ConfigInstanceProvider
     * only once.
     */
    val componentLazy = lazy(ConfigInstanceProvider)
    fun component(): RemoteConfigComponent = componentLazy.value
    /**
     * A copy-on-write list lets fetch iterate listeners while another thread subscribes, without a
     * ConcurrentModificationException.
     */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(RemoteConfig) -> Unit>()
    fun subscribe(listener: (RemoteConfig) -> Unit) = listeners.add(listener)
    /**
     * Only listeners added before the fetch succeeds receive its result.
     */
    fun fetch() = fetchConfig { config -> listeners.forEach { it(config) } }

    override fun initDefaults() {
        with(component()) {
            val context: Context = this.context
            // Reads the key/value entries of the bundled defaults XML
            val xmlDefaults = HashMap<String, String>()
            try {
                val resources: Resources? = context.resources
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.")
                } else {
                    val xml: XmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
                    var eventType = xml.eventType
                    var tagName: String? = null
                    var key: String? = null
                    var value: String? = null
                    // For <entry><key>a</key><value>b</value></entry>, TEXT under "key" sets key
                    // to a, TEXT under "value" sets value to b, and the closing entry tag stores a
                    // -> b.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // Each entry is committed at its closing tag; an entry missing key or
                            // value is logged and dropped.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    xmlDefaults[key] = value
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.")
                                }
                                // Clearing the pair keeps one entry's key or value from leaking
                                // into the next entry.
                                key = null
                                value = null
                            }
                            // With no open tag, text between a closing tag and the next opening
                            // tag is ignored.
                            tagName = null
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            when (tagName) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else -> Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        }
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            // When the map cannot be wrapped as JSON, xmlMap is null and nothing is stored.
            val xmlMap = try {
                ConfigContainer(JSONObject(xmlDefaults), ConfigContainer.DEFAULT_FETCH_TIME, JSONArray(), JSONObject())
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                TaskUtils.forResult(null)
                null
            }
            if (xmlMap != null) {
                storage.put(xmlMap).continueWith(MapTransforms.DIRECT)
            }
            val settingsBuilder = RemoteConfigSettings.Builder()
            // The 30-second timeout is applied on the executor by SettingsApplier, not before
            // initDefaults returns.
            settingsBuilder.timeoutSeconds = 30L
            val settings = RemoteConfigSettings(settingsBuilder)
            TaskUtils.call(executor, SettingsApplier(this, settings))
        }
    }

    override fun fetchConfig(onSuccess: (RemoteConfig) -> Unit) {
        with(component()) {
            // The stored minimum fetch interval is passed to FetchContinuation, which runs only if
            // the first task succeeds.
            val interval = client.C.store.getLong(
                    "minimum_fetch_interval_in_seconds",
                    com.google.firebase.remoteconfig.internal.lpt6.a
            )
            // After the fetch, FetchComplete runs on the executor, and on success a fresh
            // RemoteConfig from getConfig goes to onSuccess.
            client.L.get()
                    .onSuccessTask(client.Code, FetchContinuation(client, interval))
                    .continueWith(DirectExecutor)
                    .addOnCompleteListener(executor, FetchComplete(this))
                    .addOnSuccessListener { onSuccess(getConfig()) }
        }
    }

    override fun getConfig(): RemoteConfig = with(component()) {
        val base64Data = getString("host_config_data_x")
        val salt = getString("host_config_data")
        val defaultSalt = GroundApp.getInstance().coreComponent.config.encryption().secret.key()
        // If decryption returns null, an empty HostConfigData is used, so RemoteConfig always gets
        // a host config.
        val hostConfig = HostConfig.decrypt(base64Data, salt, defaultSalt) ?: HostConfigData()
        // The flag comes from config values unless DebugFlags.forceRestrictRooted is set; in that
        // case the session setting is used.
        val isRestrictRooted = if (!DebugFlags.forceRestrictRooted) run {
            val handler = parameterHandler
            // An activated value wins when it parses as a boolean
            val remote = ParameterHandler.getCachedString(handler.activatedCache, "restrict_rooted")
            if (remote != null) {
                if (ParameterHandler.TRUE_REGEX.matcher(remote).matches()) {
                    // Listeners are notified only when the activated value decides the result, not
                    // on the defaults path.
                    handler.callListeners("restrict_rooted", ParameterHandler.getContainer(handler.activatedCache))
                    return@run true
                }
                if (ParameterHandler.FALSE_REGEX.matcher(remote).matches()) {
                    handler.callListeners("restrict_rooted", ParameterHandler.getContainer(handler.activatedCache))
                    return@run false
                }
            }
            // An activated value that matches neither regex also falls through to the defaults.
            val default = ParameterHandler.getCachedString(handler.defaultsCache, "restrict_rooted")
            if (default != null) {
                if (ParameterHandler.TRUE_REGEX.matcher(default).matches()) {
                    true
                } else {
                    // A default that matches neither regex is logged as a type mismatch and read
                    // as false.
                    if (!ParameterHandler.FALSE_REGEX.matcher(default).matches()) {
                        ParameterHandler.logTypeMismatch("restrict_rooted", "Boolean")
                    }
                    false
                }
            } else {
                // With no activated or default value, the flag is false, for example on a fresh
                // install without defaults.
                ParameterHandler.logTypeMismatch("restrict_rooted", "Boolean")
                false
            }
        } else {
            GroundApp.getInstance().session.settings.isRestrictRooted
        }
        RemoteConfig(isRestrictRooted, hostConfig)
    }
}
