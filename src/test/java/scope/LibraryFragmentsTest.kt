package scope

import definition.Definition
import definition.Factory
import events.EventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import qualifier.Module
import telemetry.core.EventDispatcher

class LibraryFragmentsTest {

    // EventDispatcher fans out to each listener once; Scope.copy carries definitions; release reaches each callback
    @Test
    fun dispatcherAndScopeReachEveryone() {
        val heard = mutableListOf<String>()
        class Listener(val name: String) : EventListener {
            override fun dispatchEvent(type: String, payload: JSONObject?) {
                heard += "$name:$type:${payload?.optString("k")}"
            }

            override fun dispatchTimedEvent(c: String, s: String, event: String, duration: Long, timestamp: Long, payload: String) {
                heard += "$name:$event:$duration"
            }
        }
        val a = Listener("a")
        val dispatcher = EventDispatcher()
        // The listener a is added twice but is heard once per event, in the order listeners were
        // first added.
        dispatcher.listeners += listOf(a, Listener("b"), a)
        dispatcher.dispatchEvent("open", JSONObject().put("k", "v"))
        dispatcher.dispatchTimedEvent("c", "s", "save", 5, 1, "{}")
        assertEquals(listOf("a:open:v", "b:open:v", "a:save:5", "b:save:5"), heard)

        val released = mutableListOf<Scope>()
        fun definition(cb: Factory.Callback?): Definition<*> = object : Definition<Any> { override val callback = cb }
        // Two callbacks and one null: release must skip the null and call each callback once.
        val defs = hashSetOf(definition { released += it.instance }, definition { released += it.instance }, definition(null))
        val scope = Scope(Module("notes"), defs)
        val copy = scope.copy()
        assertEquals(Module("notes"), copy.qualifier)
        assertEquals(defs, copy.definitions)
        // The scope passed here reaches each callback as it.instance, so released holds the
        // original scope twice, not the copy.
        copy.releaseInstance(scope)
        assertEquals(listOf(scope, scope), released)
    }
}
