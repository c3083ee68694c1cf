package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * refundPercentage is required and kept as text, not parsed as a number.
 */
data class BonusStateClaimDataDto(
    @FieldAlias("refundPercentage") val refundPercentage: String
)
