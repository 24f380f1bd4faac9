/*
 * Groups earnings lines; @JsonName gives the JSON value each constant is read from.
 */
package unnamed

/**
 * The group an earnings line belongs to.
 */
enum class ParentType {
    @JsonName("earnings") EARNINGS,
    @JsonName("other") OTHER
}
