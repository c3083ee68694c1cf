package orderview

import app.permission.UiState

/** What the order screen shows; only Content carries the order. */
sealed interface OrderScreenState : UiState {
    object Loading : OrderScreenState
    object NotFound : OrderScreenState
    object Error : OrderScreenState
    /**
     * Replaces Content once the server has completed the order.
     */
    object Success : OrderScreenState
    data class Content(val viewState: OrderViewState) : OrderScreenState
}
