package qualifier

/**
 * Identifies a scope definition.
 */
interface Qualifier
