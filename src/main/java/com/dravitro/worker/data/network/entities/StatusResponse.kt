package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * order is filled from the "payload" key, and result stays null when absent.
 */
data class StatusResponse(
    @FieldAlias("result")
    val result: Result? = null,
    @FieldAlias("payload")
    val order: OrderStatusResponse? = null,
)
