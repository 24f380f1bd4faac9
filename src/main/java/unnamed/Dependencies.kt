/*
 * Holds app services built from AppComponent. Each lazy member is created once, on its first value
 * access. factory is the shared DefaultFactory object, not a lazy value.
 */
package unnamed

import android.os.Build

class Dependencies(val appComponent: AppComponent) {

    val messageHandler: Lazy<MessageHandlerImpl> =
        lazy { MessageHandlerImpl(appComponent.messageHandleDao) }

    val factory: () -> MessageModule.Factory = DefaultFactory

    val trackingService: Lazy<RideEventSenderImpl> = lazy {
        RideEventSenderImpl(
            RideEventMessageSender,
            appComponent.database(),
            RideEventTracker(),
        )
    }

    val locationProvider: Lazy<LocationProvider> = lazy {
        // Manufacturers starting with "huawei" or "xiaomi" get LegacyLocationProvider, matched
        // with the ignore-case flag set. All others get GmsLocationProvider.
        val manufacturer = Build.MANUFACTURER
        if (StringUtils2.startsWithIgnoreCase(manufacturer, "huawei", true) ||
            StringUtils2.startsWithIgnoreCase(manufacturer, "xiaomi", true)
        ) {
            LegacyLocationProvider(appComponent.app)
        } else {
            GmsLocationProvider(appComponent.app)
        }
    }

    val imageLoader: Lazy<ImageLoader> = lazy {
        ImageLoader(appComponent.app)
    }
}
