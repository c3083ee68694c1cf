/*
 * Loyalty program block, with a non-null availability state and an optional group of claim and
 * spend bonus sections.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateLoyaltyProgramDto(
    @SerializedName("availableState") val availableState: BonusStateAvailableStateDto,
    @SerializedName("bonuses") val bonuses: BonusStateBonusesDto?
)
