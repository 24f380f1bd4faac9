/*
 * A draw command that can also accept clip paths pushed onto it.
 */
package unnamed

interface DrawCommandSink : DrawCommand {

    fun push(path: ClipPath)
}
