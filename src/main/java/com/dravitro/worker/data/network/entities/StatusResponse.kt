/*
 * Gson-mapped status reply pairing a Result with the order status read from the payload key.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class StatusResponse(
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("payload")
    val order: OrderStatusResponse? = null,
)
