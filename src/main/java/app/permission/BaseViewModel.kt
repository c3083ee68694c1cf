package app.permission

import app.permission.UiMessage.DialogMessage
import app.testing.PermissionRationale
import app.testing.PermissionStatus
import com.dravitro.worker.data.androidApi.services.PermissionsService
import kotlinx.coroutines.Job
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
import main.MainEffect

/**
 * Base of the screen view models: a state flow, a flow of one-off actions and intent dispatch.
 * Subclasses override one link of each alias chain, and every other link forwards to it.
 */
abstract class BaseViewModel<VI : ViewIntent, VS : UiState>(

) : UseCase<VI, VS> {

    // Main-thread scope whose children fail independently of each other.
    val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

    // Child job of the scope, renewed when the state loses its last subscriber.
    private var currentJob = Job(scope.coroutineContext.job)
    /**
     * Null stands for no state yet. The subscription watcher and updateState both depend on this,
     * so null is never published as a state.
     */
    private val stateFlow = MutableStateFlow<VS?>(null)

    val state = stateFlow

    /**
     * Up to five actions are buffered for slow collectors before emit suspends; with no collector,
     * emitted actions are dropped.
     */
    private val actionChannel = MutableSharedFlow<ViewAction>(extraBufferCapacity = 5)
    val actionFlow = actionChannel

    init {
        // The first subscriber with no state yet triggers onSubscriptionStart; later subscribers
        // only get onSubscriptionSettled.
        state.subscriptionCount
            .map { it > 0 }
            .onEach { hasSubscriber ->
                if (null == state.value && hasSubscriber) {
                    // Start runs before settled, so the first refresh sees whatever state
                    // initialization set.
                    onSubscriptionStart()
                    onSubscriptionSettled()
                } else if (null != state.value && hasSubscriber) {
                    onSubscriptionSettled()
                } else if (null != state.value && !hasSubscriber) {
                    // The state value is kept, so a returning subscriber skips
                    // onSubscriptionStart.
                    currentJob.cancel()
                    currentJob = Job(scope.coroutineContext.job)
                }
            }
            .launchIn(scope)
    }

    /**
     * The chain is onSubscriptionStart, initialize, init, load, refreshState. An override anywhere
     * stops the forwarding below it unless it calls super.
     */
    open suspend fun onSubscriptionStart() = initialize()

    // The view models name their first-subscription hook in four ways; each overrides one of them.
    open suspend fun initialize() = init()

    open suspend fun init() = load()

    open suspend fun load() = refreshState()

    open suspend fun refreshState() {}

    /**
     * Called whenever the state gains a subscriber, right after [onSubscriptionStart] when no
     * state has been set yet.
     */
    open suspend fun onSubscriptionSettled() {
        refresh()
    }

    open suspend fun refresh() {}

    // Each view model handles its intents under one of these names.
    open suspend fun handleIntent(intent: VI) = handleEvent(intent)

    open suspend fun handleEvent(intent: VI) = obtain(intent)

    open suspend fun obtain(intent: VI) = process(intent)

    open suspend fun process(intent: VI) = handleAction(intent)

    open suspend fun handleAction(intent: VI) = handle(intent)

    open suspend fun handle(intent: VI) {}

    suspend fun updateState(newState: VS?) {
        // Null is ignored because a null value in the flow means no state has been set yet.
        if (null == newState) {
            return
        }
        // MutableStateFlow ignores a value equal to the current one, so collectors see no emission
        // for an equal state.
        stateFlow.value = newState
        // onStateUpdated runs 30 ms after the value is set, unless a newer state replaced it.
        delay(30L)
        // The check uses equals, so an equal state set by a later call still lets this call run
        // onStateUpdated.
        if (newState == state.value) onStateUpdated(newState)
    }

    suspend fun setState(newState: VS?) = updateState(newState)

    suspend fun emit(newState: VS?) = updateState(newState)

    // Reducer form: applies to the current state, so it does nothing while no state is set.
    suspend fun setState(reducer: VS.() -> VS) {
        state.value?.let { updateState(it.reducer()) }
    }

    @JvmName("currentState")
    fun getState(): VS? = state.value

    /**
     * Called after [updateState] once the flow holds the new state.
     */
    open suspend fun onStateUpdated(state: VS) {

    }

    suspend fun launchAction(action: ViewAction) {
        actionChannel.emit(action)
        // Each action holds the caller for 30 ms after emit, so actions sent in a row are at least
        // that far apart.
        delay(30L)
    }

    suspend fun sendEffect(action: ViewAction) = launchAction(action)

    suspend fun sendEffect(action: () -> ViewAction) = launchAction(action())

    suspend fun send(action: ViewAction) = launchAction(action)

    suspend fun navigate(command: ViewAction) = launchAction(command)

    /**
     * scope(), viewModelScope and scope are the same object.
     */
    fun scope() = scope

    val viewModelScope get() = scope

    override fun clear() {
        // Ends the subscription watcher and every pushed intent; launches on this scope do nothing
        // afterwards.
        scope.cancel()
    }

    fun onIntent(intent: VI) = pushIntent(intent)

    fun pushIntent(intent: VI) {
        // Each intent runs in its own coroutine, so handlers can overlap and, under the
        // SupervisorJob, one failing does not cancel the others.
        scope.launch {
            // Dispatchers.Main.immediate starts the handler at once when pushIntent is called on
            // the main thread.
            handleIntent(intent)
        }
    }

}

/**
 * Shows permission outcomes as UI effects and runs onGranted only on Granted; always is passed to
 * PermissionsService and, on Banned, picks a toast over the settings dialog.
 */
suspend fun BaseViewModel<*, *>.requestPermission(
    permissionRequest: PermissionRationale,
    always: Boolean = false,
    onGranted: suspend () -> Unit,
) {
    when (PermissionsService.requestPermission(permissionRequest, always)) {
        // onGranted runs in the caller's coroutine, only on this branch and on the granted retry.
        PermissionStatus.Granted -> onGranted()
        PermissionStatus.Rationale -> {
            send(
                MainEffect.ShowMessage(
                    DialogMessage.CancelYes(
                        message = "${permissionRequest.rationale}\n Предоставить доступ?"
                    ) {
                        // Only a "yes" answer re-requests, with always set to true, so a repeated
                        // refusal ends in a toast instead of another rationale dialog.
                        if (it) {
                            // The dialog listener is not a suspend function, so the retry needs a
                            // coroutine in the view model scope.
                            scope.launch {
                                // The retry is a new coroutine, so the original call has already
                                // returned. onGranted runs there if access is then given.
                                requestPermission(permissionRequest, true, onGranted)
                            }
                        }
                    }
                )
            )
        }
        PermissionStatus.Banned -> {
            // On the first pass the user is offered app settings; after a retry only the error
            // toast is shown.
            if (!always) {
                send(
                    MainEffect.ShowMessage(
                        DialogMessage.CancelYes(
                            message = "${permissionRequest.rationale}\n Перейти в настройки и предоставить доступ?",
                            listener = OpenAppSettingsListener
                        )
                    )
                )
            } else {
                send(
                    MainEffect.ShowMessage(
                        UiMessage.ToastMessage(
                            message = "Ошибка доступа! \n${permissionRequest.rationale}",
                            time = ToastDuration.LONG
                        )
                    )
                )
            }
        }
        // NotGiven always ends with a long toast and never runs onGranted.
        PermissionStatus.NotGiven -> {
            send(
                MainEffect.ShowMessage(
                    UiMessage.ToastMessage(
                        message = "Ошибка доступа! \n${permissionRequest.rationale}",
                        time = ToastDuration.LONG
                    )
                )
            )
        }
    }
}
