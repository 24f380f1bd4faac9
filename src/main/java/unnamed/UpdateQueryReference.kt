package unnamed

/**
 * Action creator for updating query
 *
 */
internal val updateQuery = PartnerChangeActions::updateQuery
