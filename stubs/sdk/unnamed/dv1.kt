// Stand-in for the Sendbird SDK's init result handler (dv1): told when init has finished.
package unnamed

interface dv1 {
    fun F()
}
