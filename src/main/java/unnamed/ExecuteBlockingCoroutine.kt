package unnamed

import coil.ImageLoader

/**
 * Suspending body of a blocking image request execution.
 */
suspend fun executeBlockingCoroutine(loader: ImageLoader, request: ImageRequest) = loader.execute(request)
