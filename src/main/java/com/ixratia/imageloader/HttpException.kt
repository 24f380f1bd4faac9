package com.ixratia.imageloader

import java.io.IOException

/**
 * Exception thrown when HTTP requests fail.
 */
class HttpException(
    statusCode: Int,
    override val message: String
) : IOException(message)
