package app.order

import com.dravitro.worker.data.network.entities.Order

object OrderLookup {
    @JvmField
    var orders: List<Order>? = null

    @JvmField
    var historyOrders: List<Order>? = null

    // Matches on id or number; the history is only searched when the active orders have no match.
    @JvmStatic
    fun findOrder(query: String): Order? {
        // Both id and number are compared, so a query matching either field returns that order.
        return orders?.find { it.id == query || it.number == query }
            ?: historyOrders?.find { it.id == query || it.number == query }
    }
}
