package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * isAvailable is non-null; text and status may be absent from the payload.
 */
data class BonusStateAvailableStateDto(
    @FieldAlias("isAvailable") val isAvailable: Boolean,
    @FieldAlias("text") val text: String?,
    @FieldAlias("status") val status: String?
)
