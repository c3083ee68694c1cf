package orderview

import app.permission.UiEffect

/**
 * Events the order screen handles; none carries data. Refresh is the guest's phone button,
 * Display the call centre's, Accept the button that completes the order.
 */
sealed interface OrderViewEvent : UiEffect {
    object Idle                                 : OrderViewEvent
    object Refresh                              : OrderViewEvent
    object Back                                 : OrderViewEvent
    object Retry                                : OrderViewEvent
    object Display                              : OrderViewEvent
    object Accept                               : OrderViewEvent
}
