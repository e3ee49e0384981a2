package callback

import scope.Scope

/**
 * Tells a definition's callback that this scope instance is released.
 */
class ReleaseEvent(val instance: Scope)
