package instance

/**
 * Marks a type that provides values of T.
 */
interface Provider<T>
