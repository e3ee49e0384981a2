package scope

import callback.ReleaseEvent
import definition.Factory
import qualifier.Qualifier

/**
 * Définition d'un scope.
 *
 * @param qualifier : identifiant de la définition de scope
 */
class ScopeDefinition(val qualifier: Qualifier) {

    // Ensemble des définitions des dépendances du scope
    val definitions = hashSetOf<Factory<*>>()

    /**
     * Notifie les callbacks des définitions de la libération de l'instance du scope
     */
    fun releaseInstance(instance: Scope) {
        // Callbacks run in HashSet order, which is unspecified; definitions without a callback are
        // skipped.
        definitions.mapNotNull { it.callback?.onEvent(ReleaseEvent(instance = instance)) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeDefinition) return false

        // Equality uses only the qualifier, so definitions with different dependency sets compare
        // equal; hashCode must stay consistent with this.
        if (qualifier != other.qualifier) return false

        return true
    }

    override fun hashCode(): Int {
        return qualifier.hashCode()
    }

    override fun toString(): String {
        return "ScopeDefinition(qualifier=$qualifier)"
    }
    
    
}
