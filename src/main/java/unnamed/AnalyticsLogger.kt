package unnamed

typealias AnalyticsLogger = Analytics
