package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Spent amount is a string while the spendable amount is an Int.
 */
data class BonusStateSpendDataDto(
    @FieldAlias("bonusesSpent") val bonusesSpent: String,
    @FieldAlias("availableBonusesToSpend") val availableBonusesToSpend: Int
)
