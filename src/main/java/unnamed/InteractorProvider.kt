/*
 * A KDeclarationContainer that also exposes interactorClass, a Class of any type.
 */
package unnamed

import kotlin.reflect.KDeclarationContainer

interface InteractorProvider : KDeclarationContainer {
    val interactorClass: Class<*>
}
