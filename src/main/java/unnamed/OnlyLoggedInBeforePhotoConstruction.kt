package unnamed

/**
 * The session a verified PIN opens: the driver is signed in, with nothing else set up yet.
 */
object OnlyLoggedInBeforePhotoConstruction
