package app.orders

import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.getIcon
import com.dravitro.worker.data.network.entities.getText
import java.text.SimpleDateFormat
import java.util.Locale
import text.DateUtils
import ui.orders.ItemInactiveOrderViewState

/**
 * A history row. Its date header carries the day, so the row shows the time and the status. An
 * aggregator's order is titled with the aggregator's number and shows its own number beneath.
 */
fun Order.toHistoryItem(): ItemInactiveOrderViewState {
    // This splits the number after its fourth character, so "12345678" becomes "1234 5678". A
    // number of four or fewer characters gets a trailing space.
    val ownNumber = number?.let { "${it.take(4)} ${it.drop(4)}" } ?: ""
    val byVendor = isDeliveryByVendor()
    // SimpleDateFormat uses the device's default time zone.
    val time = SimpleDateFormat("HH:mm", Locale("ru")).format(DateUtils.parseDate(delivery?.datetime))
    // The total is divided by 100.0, so 12550 shows as "125.5" plus the sign. A missing payment
    // shows "0.0".
    return ItemInactiveOrderViewState(
        title = if (byVendor) aggregatorOrderId ?: "" else ownNumber,
        additionalTitle = if (byVendor) ownNumber else null,
        subTitle = "$time · ${orderStatus.getText()}",
        aggregatorIcon = if (byVendor) aggregatorIcon else null,
        statusIcon = orderStatus.getIcon(),
        price = "${(payment?.total ?: 0) / 100.0} ${payment?.sign ?: ""}",
        clickIntent = DeliveryAction.ItemClick(id ?: "")
    )
}
