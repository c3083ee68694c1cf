package com.dravitro.worker.data.network.entities

import serialization.FieldAlias

/**
 * order is filled from the "payload" key, and result stays null when absent.
 */
data class StatusResponse(
    @FieldAlias("result")
    val result: Result? = null,
    @FieldAlias("payload")
    val order: OrderStatusResponse? = null,
)
