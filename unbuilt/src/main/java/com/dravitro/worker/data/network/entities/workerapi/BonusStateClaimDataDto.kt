package com.dravitro.worker.data.network.entities.workerapi

import v9.FieldAlias

/**
 * refundPercentage is required and kept as text, not parsed as a number.
 */
data class BonusStateClaimDataDto(
    @FieldAlias("refundPercentage") val refundPercentage: String
)
