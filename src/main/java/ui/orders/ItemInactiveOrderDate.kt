/*
 * List item state that holds only a date string.
 */
package ui.orders

import app.permission.ListItemState

data class ItemInactiveOrderDate(
    val date: String
): ListItemState
