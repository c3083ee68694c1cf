package orderview

import app.permission.UiState

/**
 * Events the order screen handles; Display carries a fully mapped state, the other cases carry no
 * data.
 */
sealed interface OrderViewEvent : UiState {
    object Idle                                 : OrderViewEvent
    object Refresh                              : OrderViewEvent
    object Dismiss                              : OrderViewEvent
    object Retry                                : OrderViewEvent
    data class Display(val orderViewState: OrderViewState)  : OrderViewEvent
}
