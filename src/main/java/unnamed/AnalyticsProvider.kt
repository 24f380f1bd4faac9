package unnamed

typealias AnalyticsProvider = AnalyticsSource
