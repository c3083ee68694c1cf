/*
 * List item state for one inactive-order row, with titles, an optional aggregator icon, status
 * icon, price text and its DeliveryAction.ItemClick.
 */
package ui.orders

import app.orders.DeliveryAction
import app.permission.ListItemState
import app.icons.IconSource

data class ItemInactiveOrderViewState(
    val title: String,
    val additionalTitle: String?,
    val subTitle: String,
    val aggregatorIcon: Int?,
    val statusIcon: IconSource,
    val price: String,
    val clickIntent: DeliveryAction.ItemClick,
) : ListItemState
