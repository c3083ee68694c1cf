package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * brandId is read from the "brand" key, and both fields stay null when absent.
 */
data class Restaurant(
    @FieldAlias("restaurant_name")
    var restaurantName: String? = null,
    @FieldAlias("brand")
    var brandId: Int? = null
)
