package unnamed

typealias AnalyticsEvent = AnalyticsSource
