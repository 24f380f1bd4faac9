/*
 * Each call removes and clears every existing registration before adding one for the new
 * interactor, so afterwards the list holds only that registration, which is returned.
 */
package unnamed

val addInteractor: (Interactor) -> Interactor.Registration = { interactor ->
    // Cleanup existing interactor
    val registrations = Interactor.activeRegistrations
    registrations.forEach { it.removeInteractor() }
    registrations.clear()

    val registration = Interactor.Registration(interactor)
    Interactor.activeRegistrations.add(registration)

    registration
}
