/*
 * Groups the claim and spend bonus sections of a loyalty program, and either section may be null
 * independently of the other.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateBonusesDto(
    @SerializedName("claimBonuses") val claimBonuses: BonusStateClaimBonusesDto?,
    @SerializedName("spendBonuses") val spendBonuses: BonusStateSpendBonusesDto?
)
