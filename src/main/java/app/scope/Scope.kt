package app.scope

import definition.Definition
import qualifier.Module
import scope.ScopeDefinition

/**
 * Scope identified by its module, holding a set of definitions
 */
class Scope(var module: Module? = null, var children: HashSet<Definition<*>> = HashSet()) {
    /**
     * Creates a ScopeDefinition for this scope's module containing its definitions
     *
     * @return ScopeDefinition
     */
    fun copy(): ScopeDefinition = ScopeDefinition(module!!).also {
        it.definitions.addAll(children)
    }

    /**
     * Checks if scope is equal to other object; scopes with the same module are equal
     *
     * @param other Object
     * @return Boolean value
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the module is compared, so scopes holding different definitions are still equal.
        if (other is Scope && module == other.module) return true

        return false
    }

    /**
     * Hashes on module alone to stay consistent with equals; a null module hashes to zero.
     */
    override fun hashCode(): Int = module.hashCode()

    /**
     * Transforms object to string
     *
     * @return String representation
     */
    override fun toString() = "Scope['$module']"
}
