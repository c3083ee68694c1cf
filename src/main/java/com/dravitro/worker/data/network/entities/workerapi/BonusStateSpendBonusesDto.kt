/*
 * Spend section of the bonuses, with its own availability state and optional data on spent and
 * spendable amounts.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateSpendBonusesDto(
    @SerializedName("availableState") val availableState: BonusStateAvailableStateDto?,
    @SerializedName("data") val data: BonusStateSpendDataDto?
)
