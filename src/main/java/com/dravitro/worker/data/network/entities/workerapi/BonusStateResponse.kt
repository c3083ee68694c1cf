package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * visit is optional, but loyaltyProgram must always be present in the reply.
 */
data class BonusStateResponse(
    @FieldAlias("visit") val visit: BonusStateVisitDto?,
    @FieldAlias("loyaltyProgram") val loyaltyProgram: BonusStateLoyaltyProgramDto
)
