package definition

/**
 * A definition held by a scope.
 */
interface Definition<T> : Factory<T>
