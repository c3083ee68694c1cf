package app.orders

import app.permission.ViewIntent

/** What the orders tabs ask their use case for. */
sealed interface DeliveryAction : ViewIntent {
    /** Pull-to-refresh, the refresh icon and the error button: load the tab again. */
    object Refresh : DeliveryAction

    object ScanQr : DeliveryAction

    object ClearSearch : DeliveryAction

    /**
     * This is a data class, so two searches with the same text are equal intents.
     */
    data class SearchChanged(val query: String) : DeliveryAction

    /** A tapped row: open the order with this id. */
    data class ItemClick(val id: String) : DeliveryAction
}
