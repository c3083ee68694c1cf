/*
 * Carries one nullable status code; toOrderStatus maps null to NOT_CONFIRMED.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class OrderStatusResponse(
    @SerializedName("status")
    var status: Int? = null
)
