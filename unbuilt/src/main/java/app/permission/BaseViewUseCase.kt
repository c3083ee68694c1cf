package app.permission

import de.v1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

abstract class BaseViewUseCase<VI : UiEffect, VS : UiState>(

) : MviStore<VI, VS> {

    // Main-thread scope whose children fail independently of each other.
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    // Child job of the scope, renewed when the state loses its last subscriber.
    private var currentJob = v1_2(scope.coroutineContext.job)
    private val stateFlow = MutableStateFlow<VS?>(null)

    private val state = stateFlow

    /**
     * Up to five actions are buffered for slow collectors before emit suspends; with no collector,
     * emitted actions are dropped.
     */
    private val intentChannel = MutableSharedFlow<ViewAction>(extraBufferCapacity = 5)
    val intentFlow = intentChannel

    init {
        // The first subscriber with no state yet triggers onSubscriptionStart; later subscribers
        // only get onSubscriptionSettled.
        state.subscriptionCount
            .map { it > 0 }
            .onEach { hasSubscriber ->
                if (null == state.value && hasSubscriber) {
                    onSubscriptionStart()
                    onSubscriptionSettled()
                } else if (null != state.value && hasSubscriber) {
                    onSubscriptionSettled()
                } else if (null != state.value && !hasSubscriber) {
                    // The state value is kept, so a returning subscriber skips
                    // onSubscriptionStart.
                    currentJob.cancel()
                    currentJob = v1_2(scope.coroutineContext.job)
                }
            }
            .launchIn(scope)
    }

    abstract suspend fun onSubscriptionStart()

    /**
     * Called whenever the state gains a subscriber, right after [onSubscriptionStart] when no
     * state has been set yet.
     */
    open suspend fun onSubscriptionSettled() {
    }

    abstract suspend fun handleIntent(intent: VI)

    suspend fun updateState(newState: VS?) {
        // Null is ignored because a null value in the flow means no state has been set yet.
        if (null == newState) {
            return
        }
        stateFlow.value = newState
        // Poll until the flow still holds newState after a pause.
        do {
            // onStateUpdated runs at least 30 ms after the value is set.
            delay(30L)
        } while (newState != state.value)
        onStateUpdated(newState)
    }

    /**
     * Called after [updateState] once the flow holds the new state.
     */
    open suspend fun onStateUpdated(state: VS) {

    }

    suspend fun launchAction(action: ViewAction) {
        intentChannel.emit(action)
        delay(30L)
    }

    override fun clear() {
        // Ends the subscription watcher and every pushed intent; launches on this scope do nothing
        // afterwards.
        scope.cancel()
    }

    fun pushIntent(intent: VI) {
        // Each intent runs in its own coroutine, so handlers can overlap and, under the
        // SupervisorJob, one failing does not cancel the others.
        scope.launch {
            handleIntent(intent)
        }
    }

}
