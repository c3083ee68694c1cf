package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Availability and data are optional independently; data can arrive without a state.
 */
data class BonusStateClaimBonusesDto(
    @FieldAlias("availableState") val availableState: BonusStateAvailableStateDto?,
    @FieldAlias("data") val data: BonusStateClaimDataDto?
)
