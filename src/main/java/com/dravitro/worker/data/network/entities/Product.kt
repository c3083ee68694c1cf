package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * price is filled from the "amount" key, not a "price" key.
 */
data class Product(
    @FieldAlias("name")
    var name: String? = null,
    @FieldAlias("count")
    var count: Int? = null,
    @FieldAlias("amount")
    var price: Double? = null
)
