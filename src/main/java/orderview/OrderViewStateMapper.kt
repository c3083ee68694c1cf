/*
 * Turns a network Order into the order screen's display state. Money arrives in hundredths and is
 * divided by 100 before the currency sign is added. Missing values fall back to empty text, zero
 * or the default icon. The order status picks the status icon, text and color, and decides whether
 * the accept button appears.
 */
package orderview

import app.model.*
import app.icons.IconSource
import errors.UnknownStateException
import com.dravitro.worker.data.network.entities.Order
import com.dravitro.worker.data.network.entities.OrderStatuses
import com.dravitro.worker.data.network.entities.Product
import com.dravitro.worker.data.network.entities.getColor
import com.dravitro.worker.data.network.entities.getIcon
import com.dravitro.worker.data.network.entities.getText
import item.product.ItemProductViewState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import text.DateUtils

object OrderViewStateMapper {
    /**
     * Builds every field in one pass and throws UnknownStateException for any status outside the
     * seven listed in acceptButtonText.
     */
    fun toViewState(order: Order): OrderViewState {
        val deliveryDate: Date = DateUtils.parseDate(order.delivery?.datetime)
        // Formats the delivery time as a two-digit day, the full Russian month name, the year,
        // then 24-hour time.
        val dateFormat = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale("ru"))
        val orderTime: String = dateFormat.format(deliveryDate)

        // Keeps the first and last four characters, so "1234567890" becomes "1234 7890" and a
        // five-character "12345" overlaps into "1234 2345"; a null number gives an empty string.
        val orderNumber = order.number?.let { number ->
            "${number.take(4)} ${number.takeLast(4)}"
        } ?: ""

        // Completed and cancelled orders get fixed check and cross icons; every other status uses
        // its own getIcon.
        val orderStatusIcon: IconSource = when(order.orderStatus){
            OrderStatuses.COMPLETED -> IconSource.CHECK
            OrderStatuses.CANCELLED -> IconSource.CROSS
            else -> order.orderStatus.getIcon()
        }
        val orderStatusText = order.orderStatus.getText()
        val orderStatusColor = order.orderStatus.getColor()

        val typePaymentText = order.payment?.typePaymentText ?: ""
        val paymentTypeIcon = order.payment?.paymentTypeIcon ?: IconSource.DEFAULT
        val clientName = order.client?.name ?: ""
        val paymentSum = buildString {
            // total is in hundredths, so 150000 becomes 1500.0; a missing total shows 0.0.
            append((order.payment?.total?.toDouble() ?: 0.0) / 100)
            append(" ")
            append(order.payment?.sign)
        }
        // Change is shown only when isPaid is explicitly false and change is above zero; a change
        // of 5000 gives "~ Сдача 50.0" followed by the sign.
        val paymentChange = if (order.payment?.isPaid == false && (order.payment?.change ?: 0) > 0)
            buildString {
                append("~ Сдача ")
                append((order.payment?.change ?: 0) / 100.0)
                append(" ")
                append(order.payment?.sign)
            } else ""

        val paymentIcon = order.payment?.icon ?: IconSource.DEFAULT
        val paymentText = order.payment?.text ?: ""
        val comment = order.comment
        val paymentSign = order.payment?.sign

        val products = mutableListOf<ItemProductViewState>()
        // A null product list leaves products empty; otherwise each product becomes a name plus
        // one price line.
        order.products?.forEach {product:Product ->
            val name = product.name ?: ""
            val productPrice = product.price ?: 0.0
            // Each line shows unit price, count and line total: a price of 25000.0 with count 2
            // gives "250.0 X 2 шт. = 500.0", with the sign after each amount.
            val text = buildString {
                append(productPrice / 100)
                append(" ")
                append(paymentSign)
                append(" X ")
                append(product.count ?: 0)
                append(" шт. = ")
                append(((product.price ?: 0.0) * (product.count ?: 0) / 100))
                append(" ")
                append(paymentSign)
            }
            val itemProductViewState = ItemProductViewState(
                name = name,
                price = text
            )
            products.add(itemProductViewState)
        }
        val isDeliveryByVendor: Boolean = order.isDeliveryByVendor()
        val aggregatorOrderId = order.aggregatorOrderId
        val aggregatorIcon = order.aggregatorIcon
        // Only READY gets button text; any unlisted status throws here, so no state is produced
        // for it.
        val acceptButtonText = when(order.orderStatus){
            OrderStatuses.READY -> "Завершить заказ"
            OrderStatuses.NOT_CONFIRMED -> ""
            OrderStatuses.CONFIRMED -> ""
            OrderStatuses.COOKING -> ""
            OrderStatuses.COLLECTING -> ""
            OrderStatuses.COMPLETED -> ""
            OrderStatuses.CANCELLED -> ""
            else -> throw UnknownStateException()
        }
        // The button is shown only for READY, which is also the only status with non-empty button
        // text.
        val isShowAcceptButton = order.orderStatus == OrderStatuses.READY
        return OrderViewState(
            orderNumber = orderNumber,
            orderTime = orderTime,
            orderStatusText = orderStatusText,
            orderStatusIcon = orderStatusIcon,
            orderStatusColor = orderStatusColor,
            typePaymentText = typePaymentText,
            typePaymentIcon = paymentTypeIcon,
            clientName = clientName,
            paymentSum = paymentSum,
            paymentChange = paymentChange,
            paymentIcon = paymentIcon,
            paymentText = paymentText,
            comment = comment,
            products = products,
            isDeliveryByVendor = isDeliveryByVendor,
            aggregatorOrderId = aggregatorOrderId,
            aggregatorIcon = aggregatorIcon,
            acceptButtonText = acceptButtonText,
            isShowAcceptButton = isShowAcceptButton,
            isShowButtonLoading = false,
            isLoading = false
        )
    }
}
