package orderview

import app.permission.ViewIntent

/**
 * Events the order screen handles; none carries data. CallClient is the guest's phone button,
 * CallCenter the call centre's, Accept the button that completes the order.
 */
sealed interface OrderViewEvent : ViewIntent {
    object Idle                                 : OrderViewEvent
    object CallClient                           : OrderViewEvent
    object Back                                 : OrderViewEvent
    object Retry                                : OrderViewEvent
    object CallCenter                           : OrderViewEvent
    object Accept                               : OrderViewEvent
}
