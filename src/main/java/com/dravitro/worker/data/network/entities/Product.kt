/*
 * Gson-mapped order line item; the JSON key amount fills price, and every field is nullable.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("amount")
    var price: Double? = null
)
