package app.orders

import app.model.OrderViewStateType
import app.permission.ListItemState
import app.permission.UiState

/**
 * An orders tab: its title, the search text, the rows built from the cached orders, what the
 * screen shows and whether a load is running.
 */
data class OrdersViewState(
    val title: String,
    val searchQuery: String,
    val items: List<ListItemState>,
    val viewStateType: OrderViewStateType,
    val isLoading: Boolean
) : UiState
