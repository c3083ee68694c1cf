package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Either bonus kind may be missing, so readers must null-check both.
 */
data class BonusStateBonusesDto(
    @FieldAlias("claimBonuses") val claimBonuses: BonusStateClaimBonusesDto?,
    @FieldAlias("spendBonuses") val spendBonuses: BonusStateSpendBonusesDto?
)
