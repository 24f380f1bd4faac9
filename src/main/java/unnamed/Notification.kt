package unnamed

typealias Notification = SupportMessage
