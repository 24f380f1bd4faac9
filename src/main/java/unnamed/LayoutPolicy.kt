package unnamed

/**
 * How a layout measures and places its children.
 */
interface LayoutPolicy
