package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is the raw code; map it with toOrderStatus(), where null gives NOT_CONFIRMED.
 */
data class OrderStatusResponse(
    @b_2("status")
    var status: Int? = null
)
