package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * availableState is required here, unlike in the nested claim and spend objects.
 */
data class BonusStateLoyaltyProgramDto(
    @FieldAlias("availableState") val availableState: BonusStateAvailableStateDto,
    @FieldAlias("bonuses") val bonuses: BonusStateBonusesDto?
)
