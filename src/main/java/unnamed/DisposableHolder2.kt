/*
 * Adapts a DisposeTarget to the DisposeHandle interface by forwarding dispose to it.
 */
package unnamed

class DisposableHolder2(val delegate: DisposeTarget) :
    DisposeHandle {

    override fun dispose() {
        delegate.dispose()
    }

}
