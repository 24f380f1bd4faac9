/*
 * A Registration holds its interactor until removeInteractor clears the reference. The
 * registration itself stays in activeRegistrations, a list shared by the whole process.
 */
package unnamed

/**
 * An interactor that registers while it is the active one.
 */
interface Interactor {

    /**
     * Registration of one interactor; removing it lets the interactor go.
     */
    class Registration(interactor: Interactor) {
        var interactor: Interactor? = interactor
            private set

        fun removeInteractor() {
            interactor = null
        }
    }

    companion object {
        val activeRegistrations = mutableListOf<Registration>()
    }
}
