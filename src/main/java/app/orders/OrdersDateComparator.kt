/*
 * Compares orders by the DateUtils-parsed delivery datetime, so sorting with it puts the earliest
 * delivery first.
 */
package app.orders

import com.dravitro.worker.data.network.entities.Order
import text.DateUtils

/** Orders by delivery time, earliest first. */
class OrdersDateComparator : Comparator<Order> {
    override fun compare(first: Order, second: Order): Int =
        DateUtils.parseDate(first.delivery?.datetime).compareTo(DateUtils.parseDate(second.delivery?.datetime))
}
