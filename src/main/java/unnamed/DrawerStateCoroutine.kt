/*
 * Closes the given drawer state from inside a coroutine.
 */
package unnamed

internal suspend fun drawerStateCoroutine(drawerState: SavedState) {
    drawerState.close()
}
