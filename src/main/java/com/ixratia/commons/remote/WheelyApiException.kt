package com.ixratia.commons.remote

import java.io.IOException

/**
 * An API failure that already carries its meaning, so the HTTP error mapping leaves it alone.
 */
class WheelyApiException(message: String) : IOException(message)
