package app.order

import com.dravitro.worker.data.network.entities.Order

object OrderLookup {
    @JvmField
    var orders: List<Order>? = null

    @JvmField
    var fallbackOrders: List<Order>? = null

    // Matches on id or number; the fallback list is only searched when the first list has no match.
    @JvmStatic
    fun findOrder(query: String): Order? {
        // Both id and number are compared, so a query matching either field returns that order.
        return orders?.find { it.id == query || it.number == query }
            ?: fallbackOrders?.find { it.id == query || it.number == query }
    }
}
