package refreshsupport

/**
 * Base of the refresh components.
 */
interface ComponentBase
