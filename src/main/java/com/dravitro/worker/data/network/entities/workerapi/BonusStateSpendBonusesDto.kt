package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Mirrors the claim shape; both fields may be null on their own.
 */
data class BonusStateSpendBonusesDto(
    @FieldAlias("availableState") val availableState: BonusStateAvailableStateDto?,
    @FieldAlias("data") val data: BonusStateSpendDataDto?
)
