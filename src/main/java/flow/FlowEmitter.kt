package flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// FlowCollector.emit seen as a plain function of (collector, value, continuation)
val emitter = FlowCollector<Any>::emit as Function3<FlowCollector<Any>, Any, Continuation<Unit>, Any?>
