/*
 * Aliases AppCompatResources, which loads drawables with vector support on older platforms.
 */
package unnamed

typealias DrawableProvider = androidx.appcompat.content.res.AppCompatResources
