/*
 * List item state for one active-order row. It holds display strings, the status icon and colour,
 * payment icon and text, an optional aggregator order id and icon, and the
 * DeliveryAction.ItemClick for the row.
 */
package ui.orders

import app.orders.DeliveryAction
import app.permission.ListItemState
import app.icons.IconSource

data class ItemActiveOrderViewState(
    val orderTime: String,
    val clientPhone: String,
    val clientName: String,
    val orderStatusText: String,
    val orderStatusIcon: IconSource,
    val orderStatusColor: Int,
    val isDeliveryByVendor: Boolean,
    val aggregatorOrderId: String?,
    val aggregatorIcon: Int?,
    val paymentIcon: IconSource,
    val paymentText: String,
    val orderNumber: String,
    val clickIntent: DeliveryAction.ItemClick,
) : ListItemState
