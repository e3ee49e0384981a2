package definition

import callback.ReleaseEvent

/**
 * A dependency definition of type T; its callback, if any, hears when the scope instance holding it
 * is released.
 */
interface Factory<T> {
    /**
     * Null when nothing needs to hear about the release.
     */
    val callback: Callback?

    fun interface Callback {
        fun onEvent(event: ReleaseEvent)
    }
}
