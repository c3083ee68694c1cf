/*
 * Gson-mapped restaurant reference; the brand key fills a nullable brandId.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Restaurant(
    @SerializedName("restaurant_name")
    var restaurantName: String? = null,
    @SerializedName("brand")
    var brandId: Int? = null
)
