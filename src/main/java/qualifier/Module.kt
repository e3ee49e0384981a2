package qualifier

/**
 * A qualifier named after a module; two with the same name are equal.
 */
data class Module(val name: String) : Qualifier
