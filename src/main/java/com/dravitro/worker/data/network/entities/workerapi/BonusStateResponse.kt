/*
 * Root of the bonus-state JSON, with an optional visit and a non-null loyalty program through
 * which all bonus sections are reached.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateResponse(
    @SerializedName("visit") val visit: BonusStateVisitDto?,
    @SerializedName("loyaltyProgram") val loyaltyProgram: BonusStateLoyaltyProgramDto
)
