package unnamed

typealias Callable2 = kotlin.reflect.KDeclarationContainer
