package com.dravitro.worker.data.network.entities.workerapi

import v9.FieldAlias

/**
 * Mirrors the claim shape; both fields may be null on their own.
 */
data class BonusStateSpendBonusesDto(
    @FieldAlias("availableState") val availableState: BonusStateAvailableStateDto?,
    @FieldAlias("data") val data: BonusStateSpendDataDto?
)
