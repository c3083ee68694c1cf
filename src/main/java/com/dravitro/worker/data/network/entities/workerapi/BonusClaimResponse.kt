package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field is nullable, so a claim reply may omit any of them and still map.
 */
data class BonusClaimResponse(
    @FieldAlias("id") val id: String?,
    @FieldAlias("code") val code: String?,
    @FieldAlias("status") val status: String?
)
