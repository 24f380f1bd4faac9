/*
 * Copies each settings field and the session from the wrapper into mutable properties at
 * construction. Reassigning a property here doesn't change the wrapper, and later changes to the
 * wrapper don't appear here.
 */
package unnamed

class SettingsSnapshot(wrapper: SettingsWrapper) {

    var enabled: Boolean
    var visible: Boolean
    var ready: Boolean
    var debug: Boolean
    var locked: Boolean
    var label: String
    var cached: Boolean
    var initialized: Boolean
    var title: String
    var dirty: Boolean
    var secure: Boolean
    var session: AbstractStructuredEncoder

    init {
        // Settings are read through one local, so every field comes from the same settings object.
        val s = wrapper.settings
        enabled = s.enabled
        visible = s.visible
        ready = s.ready
        debug = s.debug
        locked = s.locked
        label = s.label
        cached = s.cached
        initialized = s.initialized
        title = s.title
        dirty = s.dirty
        secure = s.secure
        // The session comes from the wrapper itself, not from its settings.
        session = wrapper.session
    }
}
