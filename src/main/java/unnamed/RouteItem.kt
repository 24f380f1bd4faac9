package unnamed

/** A row of the order details' route: a [RidePointModel] built from its icon and title. */
typealias RouteItem = RidePointModel
