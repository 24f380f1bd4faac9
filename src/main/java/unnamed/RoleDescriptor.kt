/*
 * Implementations expose the role as a nullable value string.
 */
package unnamed

/**
 * An accessibility role, named by its value.
 */
interface RoleDescriptor {
    val value: String?
}
