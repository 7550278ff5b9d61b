package app.cache.callback

import android.os.Handler
import android.os.Looper
import android.os.Message

/** What reports its state changes to a ValueCallback: a state machine. */
interface ValueSource

/**
 * A hierarchical state machine run on [looper]: messages go to the current state, then up its
 * parents; transitionTo exits the states below the common parent and enters the ones down to the
 * target, then tells [monitor]; messages deferred in a state are handled again, first, after the
 * next transition.
 */
open class StateMachine @JvmOverloads constructor(
    private val name: String,
    looper: Looper,
    private val monitor: ValueCallback? = null
) : ValueSource {
    private val parents = HashMap<State, State?>()
    private var initialState: State? = null
    var currentState: State? = null
        private set
    private val deferred = ArrayList<Message>()

    val handler: Handler = object : Handler(looper) {
        override fun handleMessage(msg: Message) {
            dispatch(msg)
        }
    }

    fun addState(state: State, parent: State? = null) {
        parents[state] = parent
    }

    fun setInitialState(state: State) {
        initialState = state
    }

    /** Enters the initial state (and its parents) on the machine's looper. */
    fun start() {
        handler.post {
            val initial = initialState ?: return@post
            path(initial).asReversed().forEach { it.enter(null, null) }
            currentState = initial
        }
    }

    /** Returns the state the machine was in; the target is entered only when it is another. */
    fun transitionTo(state: State, params: Any? = null): Named2? {
        val last = currentState
        if (last == state) return last
        val from = if (last == null) emptyList() else path(last)
        val to = path(state)
        from.filter { it !in to }.forEach { it.exit(state) }
        to.filter { it !in from }.asReversed().forEach { it.enter(last, params) }
        currentState = state
        onStateChanged(last, state, params)
        monitor?.onValueUpdated(this, state, last ?: state, params)
        // As in Android's StateMachine, a state that defers the message it transitions on (in
        // either order) sees it again: the deferred ones move once that message is processed.
        if (dispatching) transitioned = true else moveDeferred()
        return last
    }

    private var dispatching = false
    private var transitioned = false

    private fun moveDeferred() {
        for (i in deferred.indices.reversed()) {
            handler.sendMessageAtFrontOfQueue(deferred[i])
        }
        deferred.clear()
    }

    /** The same as transitionTo, which leaves the machine as it is when already in [state]. */
    fun tryTransitionTo(state: State, params: Any? = null): Named2? = transitionTo(state, params)

    fun deferMessage(msg: Message) {
        deferred.add(Message.obtain(msg))
    }

    fun clearDeferMessage() {
        deferred.clear()
    }

    fun sendMessage(what: Int) {
        handler.sendMessage(handler.obtainMessage(what))
    }

    fun sendMessage(what: Int, obj: Any?) {
        handler.sendMessage(handler.obtainMessage(what, obj))
    }

    fun sendMessage(what: Int, arg1: Int) {
        handler.sendMessage(handler.obtainMessage(what, arg1, 0))
    }

    fun sendMessage(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj))
    }

    fun sendMessageDelayed(what: Int, delayMillis: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(what), delayMillis)
    }

    fun sendMessageDelayed(what: Int, obj: Any?, delayMillis: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis)
    }

    fun sendMessageDelayed(what: Int, arg1: Int, arg2: Int, obj: Any?, delayMillis: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(what, arg1, arg2, obj), delayMillis)
    }

    fun sendMessageAtFrontOfQueue(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(what, arg1, arg2, obj))
    }

    fun sendMessageAtFrontOfQueue(what: Int, obj: Any?) {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(what, obj))
    }

    fun removeMessages(what: Int) {
        handler.removeMessages(what)
    }

    /** Called after each transition, once the target state is entered (LivePlayer logs it). */
    open fun onStateChanged(from: Named2?, to: Named2?, params: Any?) {
    }

    private fun dispatch(msg: Message) {
        var state = currentState
        dispatching = true
        try {
            while (state != null && !state.processMessage(msg)) {
                state = parents[state]
            }
        } finally {
            dispatching = false
        }
        if (transitioned) {
            transitioned = false
            moveDeferred()
        }
    }

    /** The state and its parents, the state first. */
    private fun path(state: State): List<State> {
        val list = ArrayList<State>()
        var s: State? = state
        while (s != null) {
            list.add(s)
            s = parents[s]
        }
        return list
    }

    override fun toString(): String = "$name[${currentState?.name}]"
}
