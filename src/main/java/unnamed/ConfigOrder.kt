/*
 * Compares b to a, so a higher priority sorts first: 5 comes before 2.
 */
package unnamed

/**
 * Puts the config with the highest priority first; equal priorities keep the order they were enabled in.
 */
class ConfigOrder : Comparator<HostConfig> {
    override fun compare(a: HostConfig, b: HostConfig): Int = b.priority.compareTo(a.priority)
}
