package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as b_2

/**
 * The id is nullable, so a response without it still parses and callers must handle null.
 */
data class RestaurantResponse(
    @b_2("id")
    val id: String?
)
