/*
 * Gson-mapped order payment whose three boolean flags collapse into one PaymentTypes value. Every
 * label, currency sign and icon property is derived from that value. Nothing is cached, so each
 * getter recomputes paymentType from the flags on every access.
 */
package com.dravitro.worker.data.network.entities

import app.icons.IconSource
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Payment(
    @SerializedName("change")
    var change: Int = 0,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("is_online")
    private val is_online: Boolean = false,
    @SerializedName("is_cash")
    private val is_cash: Boolean = false,
    @SerializedName("is_card")
    private val is_card: Boolean = false
) : Serializable {

    val paymentType: PaymentTypes
        get() {
            // Flags are tested in the order online, cash, card, so JSON setting both is_cash and
            // is_card counts as Cash. With no flag set the payment is UnderContract.
            return when {
                is_online -> PaymentTypes.CardOnline
                is_cash -> PaymentTypes.Cash
                is_card -> PaymentTypes.CardInRestaurant
                else -> PaymentTypes.UnderContract
            }
        }

    val text: String
        get() {
            return when (paymentType) {
                PaymentTypes.CardOnline -> "Оплата онлайн"
                PaymentTypes.UnderContract -> "Оплата по договору"
                PaymentTypes.CardInRestaurant -> "Оплата картой"
                PaymentTypes.Cash -> "Оплата наличными"
            }
        }

    /**
     * Card and cash are tested before paid; isPaid covers the other two types, so each of the four
     * types lands in one branch.
     */
    val typePaymentText: String
        get() = when {
            isCard -> "Картой"
            isCash -> "Наличными"
            isPaid -> "Оплачен"
            else -> ""
        }

    /**
     * Only the exact code RUB gets a symbol; null or any other code gives an empty sign.
     */
    val sign: String get() = if (currency == "RUB") "₽" else ""

    /**
     * Online and contract payments count as already settled.
     */
    val isPaid: Boolean
        get() = when (paymentType) {
            PaymentTypes.CardOnline,
            PaymentTypes.UnderContract -> true
            else -> false
        }

    val isCard: Boolean get() = paymentType == PaymentTypes.CardInRestaurant

    val isCash: Boolean get() = paymentType == PaymentTypes.Cash

    val icon: IconSource
        get() = when {
            isCard -> IconSource.PAYMENT_CARD
            isCash -> IconSource.PAYMENT_CASH
            isPaid -> IconSource.PAYMENT_CHECK
            else -> IconSource.DEFAULT
        }

    /**
     * Same branch order as icon, drawing from a separate icon set.
     */
    val paymentTypeIcon: IconSource
        get() = when {
            isCard -> IconSource.CARD
            isCash -> IconSource.CASH
            isPaid -> IconSource.CHECK
            else -> IconSource.DEFAULT
        }
}
