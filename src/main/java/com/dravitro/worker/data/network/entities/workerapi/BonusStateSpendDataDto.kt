/*
 * Spend data, where bonusesSpent is a string and availableBonusesToSpend is an Int, so combining
 * them needs a conversion first.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateSpendDataDto(
    @SerializedName("bonusesSpent") val bonusesSpent: String,
    @SerializedName("availableBonusesToSpend") val availableBonusesToSpend: Int
)
