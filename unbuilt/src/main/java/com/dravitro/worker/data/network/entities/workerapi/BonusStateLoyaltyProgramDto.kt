package com.dravitro.worker.data.network.entities.workerapi

import v9.FieldAlias

/**
 * availableState is required here, unlike in the nested claim and spend objects.
 */
data class BonusStateLoyaltyProgramDto(
    @FieldAlias("availableState") val availableState: BonusStateAvailableStateDto,
    @FieldAlias("bonuses") val bonuses: BonusStateBonusesDto?
)
