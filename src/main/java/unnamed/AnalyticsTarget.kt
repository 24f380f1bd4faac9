package unnamed

typealias AnalyticsTarget = AnalyticsSource
