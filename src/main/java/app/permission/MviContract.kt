package app.permission

/** An intent into a view model (what the screen asks for). */
interface ViewIntent

/** The state a view model shows. */
interface UiState

/** A one-off output of a view model: navigation commands and app-wide effects. */
interface ViewAction

/** A row of a list screen. */
interface ListItemState

/** A view model as UseCaseRegistry keeps it. */
interface UseCase<VI : ViewIntent, VS : UiState> {
    /**
     * BaseViewModel cancels its scope here, after which none of its coroutines run.
     */
    fun clear()
}

/** How long a toast stays, in milliseconds (Android's short and long toast lengths). */
enum class ToastDuration(val time: Long) {
    SHORT(2000L),
    LONG(3500L)
}
