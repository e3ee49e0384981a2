package instance

/**
 * Marks a type that is an instance holder for T.
 */
interface Instance<T>
