package unnamed

typealias Message = SupportMessage
