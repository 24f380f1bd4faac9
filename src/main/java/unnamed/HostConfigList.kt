/*
 * An ArrayList of HostConfig under its own type name, adding nothing.
 */
package unnamed

class HostConfigList : ArrayList<HostConfig>()
