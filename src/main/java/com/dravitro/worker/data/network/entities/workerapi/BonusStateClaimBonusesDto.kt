/*
 * Claim section of the bonuses, with its own availability state and optional data holding the
 * refund percentage.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateClaimBonusesDto(
    @SerializedName("availableState") val availableState: BonusStateAvailableStateDto?,
    @SerializedName("data") val data: BonusStateClaimDataDto?
)
