package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Both id and status are required whenever a visit object is sent.
 */
data class BonusStateVisitDto(
    @FieldAlias("id") val id: String,
    @FieldAlias("status") val status: String
)
