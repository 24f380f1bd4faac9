package unnamed

/**
 * A driver's request to move to another partner.
 */
data class TransferRequest(val status: Status? = null) {
    enum class Status {
        @JsonName("pending") PENDING
    }
}
