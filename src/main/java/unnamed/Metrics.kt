package unnamed

/**
 * Row sizes of a list item, in dp: top margin (width), bottom margin (height), the extra bottom
 * margin when the subtitle is hidden (padding) and the space under the title.
 */
enum class Metrics(val width: Int, val height: Int, val padding: Int, val titleSpacing: Int) {
    Compact(8, 8, 0, 0),
    Regular(12, 12, 0, 2),
    Large(16, 12, 4, 4)
}
