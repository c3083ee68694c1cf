/*
 * Models an order deserialized from JSON, linking delivery, guest, items, payment and the source
 * restaurant, and derives display data from raw codes. The status is recomputed through
 * toOrderStatus on every read, so changing statusCode is what changes it. aggregatorId chooses a
 * vendor icon, and together with aggregatorOrderId it decides isDeliveryByVendor.
 */
package com.dravitro.worker.data.network.entities

import com.dravitro.worker.R
import com.google.gson.annotations.SerializedName

data class Order(

    @SerializedName("delivery")
    var delivery: Delivery? = null,

    @SerializedName("guest")
    var client: Guest? = null,

    @SerializedName("friendly_id")
    var number: String? = null,

    @SerializedName("order_id")
    var id: String? = null,

    @SerializedName("items")
    var products: List<Product>? = null,

    @SerializedName("payment")
    var payment: Payment? = null,

    @SerializedName("comment")
    var comment: String? = null,

    @SerializedName("status")
    var statusCode: Int? = null,

    @SerializedName("from")
    var restaurant: Restaurant? = null,

    @SerializedName("aggregator_id")
    var aggregatorId: Int? = null,

    @SerializedName("aggregator_order_id")
    var aggregatorOrderId: String? = null

) {
    // The getter always derives the status from statusCode; the stored value is only written by the setter.
    var orderStatus: OrderStatuses = OrderStatuses.NOT_CONFIRMED
        get() = statusCode.toOrderStatus()

    /**
     * Maps aggregatorId to a drawable resource id. Ids 40, 42 and 43 share one icon, and a null or
     * unlisted id yields null, so callers must handle a missing icon.
     */
    val aggregatorIcon: Int?
        get() = when (aggregatorId) {
            30 -> R.drawable.ic_vendor_deliveryclub
            35 -> R.drawable.ic_vendor_wolt
            40, 42, 43 -> R.drawable.ic_vendor_yandexeda
            45 -> R.drawable.ic_vendor_glovo
            100 -> R.drawable.ic_vendor_chocofood
            130 -> R.drawable.ic_vendor_chibbis
            140 -> R.drawable.ic_vendor_catery
            145 -> R.drawable.ic_vendor_bringo
            150 -> R.drawable.ic_vendor_mircity
            155 -> R.drawable.ic_vendor_express24
            170 -> R.drawable.ic_vendor_broniboy
            180 -> R.drawable.ic_vendor_sber
            185 -> R.drawable.ic_vendor_uzum
            else -> null
        }

    /**
     * Returns true only when aggregatorOrderId is set and aggregatorId is neither 70 nor 80. A
     * null aggregatorId still gives true, for example id 35 or null with order id "A1"; id 80
     * gives false.
     */
    fun isDeliveryByVendor(): Boolean =
        aggregatorOrderId != null && aggregatorId != 70 && aggregatorId != 80
}
