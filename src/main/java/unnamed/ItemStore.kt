package unnamed

interface ItemStore {
    fun save(url: HttpUrl, items: List<StoreItem>)
    fun load(url: HttpUrl): List<StoreItem>?

    companion object {
        // Default store backed by ScrollHelper.
        val EMPTY: ItemStore = ScrollHelper()
    }
}
